/*
 * Carries a date range whose start and end may each be null.
 */
package survey.adapter

import java.util.Date

data class DateRangeInput(
    val start: Date?,
    val end: Date?
)
