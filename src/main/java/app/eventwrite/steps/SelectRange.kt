/*
 * Callback for the date-range picker in the all-day branch. It stores the chosen range in the
 * shared local state, then passes that same state value to the form field so both agree.
 */
package app.eventwrite.steps

import androidx.compose.runtime.MutableState
import app.message.form.EventDateRange
import app.message.form.EventFormFields
import validation.FieldScope

internal class SelectRange(
    private val field: FieldScope<EventFormFields, EventDateRange>,
    private val dateRange: MutableState<EventDateRange.SelectedRange>
) : (EventDateRange.SelectedRange) -> Unit {
    private fun selectRange(range: EventDateRange.SelectedRange) {
        dateRange.value = range
        field.onValueChange(dateRange.value)
    }

    override fun invoke(range: EventDateRange.SelectedRange) {
        selectRange(range)
    }
}
