/*
 * Callback for the time-range picker in the timed-event branch. It replaces the shared local range
 * with the picked one, then reports that value to the form field. Its steps match SelectRange, and
 * only where it is wired differs.
 */
package app.eventwrite.steps

import androidx.compose.runtime.MutableState
import app.message.form.EventDateRange
import app.message.form.EventFormFields
import validation.FieldScope

internal class UpdateRange(
    private val field: FieldScope<EventFormFields, EventDateRange>,
    private val dateRange: MutableState<EventDateRange.SelectedRange>
) : (EventDateRange.SelectedRange) -> Unit {
    private fun updateRange(updatedDateRange: EventDateRange.SelectedRange) {
        dateRange.value = updatedDateRange
        field.onValueChange(dateRange.value)
    }

    override fun invoke(range: EventDateRange.SelectedRange) {
        updateRange(range)
    }
}
