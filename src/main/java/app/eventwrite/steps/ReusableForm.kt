/*
 * Lets a host that keeps its form state as plain values and callbacks reuse EventWriteContent,
 * which expects MutableState holders. Each value and its change callback are wrapped in a
 * ViewState, and EventWriteContent's extension is then called on this FormScope.
 */
package app.eventwrite.steps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import app.message.form.EventDateRange
import app.message.form.EventFormFields
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import validation.FormScope
import java.util.Currency
import java.util.Locale

/** The event view's form: [EventWriteContent] over the view's own states. */
@Composable
internal fun FormScope<EventFormFields>.ReusableForm(
    onShowScheduleDialog: ((() -> Boolean) -> Unit)?,
    isDraft: Boolean,
    showScheduleMsgDialog: MutableState<Boolean>,
    dateField: FocusRequester,
    startTimeField: FocusRequester,
    digitalOnlineChecked: Boolean,
    onDigitalOnlineCheckedChange: (Boolean) -> Unit,
    selectedDateRange: EventDateRange.SelectedRange,
    onSelectedDateRangeChange: (EventDateRange.SelectedRange) -> Unit,
    endTimeField: FocusRequester,
    cityField: FocusRequester,
    state: MessageWriteStep,
    onClickSummaryLine: () -> Unit,
    hasPriceField: Boolean,
    venueField: FocusRequester,
    focusManager: FocusManager,
    showDateDialog: Boolean,
    onShowDateDialogChange: (Boolean) -> Unit,
    streetField: FocusRequester,
    currency: Currency,
    locale: Locale,
    onSubmit: () -> Unit,
) {
    // Arguments are positional and must keep EventWriteContent's parameter order. The schedule
    // callback is wrapped so that a null onShowScheduleDialog does nothing.
    EventWriteContent(
        { validate -> onShowScheduleDialog?.invoke(validate) }, isDraft, showScheduleMsgDialog, dateField, startTimeField,
        ViewState(digitalOnlineChecked, onDigitalOnlineCheckedChange), ViewState(selectedDateRange, onSelectedDateRangeChange),
        endTimeField, cityField, state, onClickSummaryLine, hasPriceField, venueField, focusManager,
        ViewState(showDateDialog, onShowDateDialogChange), streetField, currency, locale, onSubmit,
    ).EventWriteContent(this)
}

/** A state the view holds: set here, it is set there too. */
private class ViewState<T>(initial: T, private val onChange: (T) -> Unit) : MutableState<T> {
    /**
     * A write stores the value locally and then notifies the host. This is not snapshot state, and
     * a new ViewState is built on each recomposition from the host's value. Changes therefore
     * reach the screen only when the host updates its own state.
     */
    override var value: T = initial
        set(value) { field = value; onChange(value) }
    override fun component1() = value
    /**
     * The setter from destructuring assigns through value, so it also calls onChange.
     */
    override fun component2(): (T) -> Unit = { value = it }
}
