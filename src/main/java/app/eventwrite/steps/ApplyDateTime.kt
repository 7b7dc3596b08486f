/*
 * Turns a date picked in the day picker into a same-day event range and stores it. The date part
 * comes from the picked value, while the start and end times come from the current local range.
 * When the range has no times yet, the start is defaultTime and the end is one minute later. The
 * new range is written to the shared local state first and then reported to the form field.
 */
package app.eventwrite.steps

import androidx.compose.runtime.MutableState
import app.message.form.EventDateRange
import app.message.form.EventFormFields
import validation.FieldScope
import java.time.LocalDateTime
import java.time.LocalTime

internal class ApplyDateTime(
    private val defaultTime: LocalTime,
    private val field: FieldScope<EventFormFields, EventDateRange>,
    private val dateRange: MutableState<EventDateRange.SelectedRange>
) : (LocalDateTime?) -> Unit {
    private fun applyDateTime(dateTime: LocalDateTime?) {
        // A null pick clears both ends. Otherwise each end keeps its own time, so picking a new
        // day with a current range of 09:00 to 10:30 gives that day from 09:00 to 10:30. With an
        // empty range and a defaultTime of 14:05, it gives 14:05 to 14:06.
        val newRange = if (dateTime != null) {
            val startTime =
                dateRange.value.startDateTime?.toLocalTime() ?: defaultTime
            val endTime =
                dateRange.value.endDateTime?.toLocalTime() ?: defaultTime.plusMinutes(
                    1
                )
            EventDateRange.SelectedRange(
                dateTime.toLocalDate().atTime(startTime),
                dateTime.toLocalDate().atTime(endTime)
            )
        } else {
            EventDateRange.SelectedRange(null, null)
        }
        // The form field gets the very value just stored, so the local state and the form stay in
        // step.
        dateRange.value = newRange
        field.onValueChange(dateRange.value)
    }

    override fun invoke(dateTime: LocalDateTime?) {
        applyDateTime(dateTime)
    }
}
