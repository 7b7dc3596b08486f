/*
 * Attaches two error checks to the date field of the schedule form. Each check carries a message
 * read from string resources through the held Context.
 */
package app.eventwrite.steps

import android.content.Context
import com.ixretec.ixretec.R
import app.message.form.addDateTypedError
import app.message.form.addScheduleError
import validation.FieldValidationScope
import java.time.LocalDateTime

internal class DateFieldConfig(private val context: Context) {
    /**
     * The two errors are added to the given field scope in this order, each with its own message.
     */
    fun configureField(scope: FieldValidationScope<ScheduledDateFormFields, LocalDateTime?>) {
        scope.addDateTypedError(
            errorMessage = context.getString(R.string.date_input_invalid_format),
        )
        scope.addScheduleError(
            errorMessage = context.getString(R.string.date_input_in_the_past),
        )
    }
}
