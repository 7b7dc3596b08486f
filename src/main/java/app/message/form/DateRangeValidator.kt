/*
 * Validates an EventDateRange for the event form and returns FieldError.Valid or an error carrying
 * one of three messages. The all-day flag is read through a callback on each call, so one
 * validator instance follows later changes to that flag. An all-day range compares calendar dates
 * only. A timed range needs both ends set, neither end at exactly 00:00, and an end that is not
 * before the start.
 */
package app.message.form

import app.message.form.EventDateRange.SelectedRange
import validation.FieldError
import validation.FieldValidator
import java.time.LocalTime

/**
 * Validator that checks a date range.
 */
internal class DateRangeValidator(
    private val isFullDayEvent: () -> Boolean,
    private val errorMessage: String,
    private val errorInvalidDateRange: String,
    private val errorInvalidTimeRange: String
) : FieldValidator<EventDateRange> {

    override fun validate(value: EventDateRange) = when (value) {
        is SelectedRange -> {
            // Read once per call so every branch below sees the same flag value.
            val isAllDayEvent = isFullDayEvent()
            val selectedStartDate = value.startDateTime
            val selectedEndDate = value.endDateTime
            when {
                // There is at least one datetime that is not selected, return error message.
                !isAllDayEvent && (selectedStartDate == null || selectedEndDate == null) ->
                    FieldError.of(false, errorMessage)
                // Reached only by all-day ranges with a missing end, because the timed case
                // returned above; past it both values are smart-cast to non-null.
                selectedStartDate == null || selectedEndDate == null -> FieldError.of(false, errorMessage)
                // Example: start 10 May 23:00 and end 10 May 01:00 pass here, since only the dates
                // are compared.
                isAllDayEvent && selectedEndDate.toLocalDate().isBefore(
                    selectedStartDate.toLocalDate()
                ) -> FieldError.of(false, errorInvalidDateRange)
                // A timed start or end of exactly midnight gets errorMessage before the order
                // check runs.
                !isAllDayEvent && (selectedStartDate.toLocalTime() == LocalTime.MIN || selectedEndDate.toLocalTime() == LocalTime.MIN) -> FieldError.of(false, errorMessage)
                // Selected start date is after selected end date, return error message.
                !isAllDayEvent && selectedEndDate.isBefore(
                    selectedStartDate
                ) -> FieldError.of(false, errorInvalidTimeRange)
                else -> FieldError.Valid
            }
        }
    }
}
