/*
 * Renders the event's date-range input and switches on isAllDayEvent. A timed event gets a day
 * picker plus a time-range picker, and an all-day event gets a date-range picker. All three
 * pickers read the shared dateRange state. Their handlers (ApplyDateTime, UpdateRange,
 * SelectRange) write that state and then push it to the form field. The field's error goes to the
 * range pickers for display.
 */
package app.eventwrite.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.DatePicker
import app.compose.InputLabel
import app.message.form.EventDateRange
import app.message.form.EventFormFields
import java.time.LocalTime
import validation.FieldScope

internal class DateRangeField(
    private val isAllDayEvent: MutableState<Boolean>,
    private val dateRange: MutableState<EventDateRange.SelectedRange>
) {
    @Composable
    fun Content(field: FieldScope<EventFormFields, EventDateRange>) {
        if (!isAllDayEvent.value) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                InputLabel(stringResource(R.string.date_range_label))
                // Copy the field's selected range into the local state
                (field.value as? EventDateRange.SelectedRange)?.let {
                    // This copy runs on every recomposition of the timed branch, so the field's
                    // value overrides the local state whenever it is a SelectedRange. Any other
                    // kind of value leaves the local state as it was.
                    dateRange.value = EventDateRange.SelectedRange(it.startDateTime, it.endDateTime)
                }
                // The current time cut to whole minutes, recomputed on each recomposition.
                // ApplyDateTime uses it only when the range has no time yet.
                val defaultTime =
                    LocalTime.now().withSecond(0).withNano(0)
                DatePicker(
                    date = dateRange.value.startDateTime,
                    showTime = false,
                    onDateChange = ApplyDateTime(defaultTime, field, dateRange)
                )
            }
            TimeRangePicker(
                dateRange = dateRange.value,
                onTimeRangeChange = UpdateRange(field, dateRange),
                validation = field.error
            )
        } else {
            DateRangePicker(
                dateRange = dateRange.value,
                onDateRangeChange = SelectRange(field, dateRange),
                validation = field.error
            )
        }
    }
}
