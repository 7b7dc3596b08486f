/*
 * Supplies composable pieces for a message scheduling dialog: a date-time input bound to a
 * nullable LocalDateTime field, plus the cancel and schedule button labels as RowScope lambdas. It
 * also supplies a content lambda that builds ScheduleMessageDialog with no date and empty
 * callbacks. Each top-level value forwards to a private function.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.DatePicker
import validation.FieldError
import validation.FieldScope
import app.compose.InputError
import java.time.LocalDateTime

// --- ScheduleMessageDialog inputs ---
private object DateTimePickerLambda {
    @Composable
    fun DateTimeContent(field: FieldScope<ScheduledDateFormFields, LocalDateTime?>) {
        DatePicker(
            date = field.valueAsState().value,
            minDateMillis = System.currentTimeMillis(),
            showTime = true,
            onDateChange = { field.onValueChange(it) }
        )
        // The error is copied to a local so the smart cast to FieldError.Invalid applies, and only
        // the first of its errors is shown.
        val error = field.error
        if (error is FieldError.Invalid) InputError(error.errors.first())
    }
}

// --- ScheduleMessageDialog buttons ---
private object TextButtonLambda {
    @Composable
    fun TextButtonContent(scope: RowScope) {
        Text(stringResource(R.string.cancel))
    }
}

private object ButtonLambda {
    @Composable
    fun ButtonContent(scope: RowScope) {
        Text(stringResource(R.string.schedule))
    }
}

@Composable
private fun DialogContent() {
    // dateTime is null and both callbacks do nothing, so dismissing or scheduling from this
    // content has no effect.
    ScheduleMessageDialog(
        dateTime = null,
        onDismiss = {},
        onScheduleAction = {}
    )
}

internal val dateTimeLambda:
        @Composable FieldScope<ScheduledDateFormFields, LocalDateTime?>.() -> Unit = {
    DateTimePickerLambda.DateTimeContent(this)
}

/**
 * The RowScope receiver is passed along, but TextButtonContent only emits the cancel label text.
 */
internal val textButtonLambda: @Composable RowScope.() -> Unit = {
    TextButtonLambda.TextButtonContent(this)
}

internal val buttonLambda: @Composable RowScope.() -> Unit = {
    ButtonLambda.ButtonContent(this)
}

internal val dialogContentLambda: @Composable () -> Unit = {
    DialogContent()
}
