/*
 * Supply date choice whose one case holds optional start and end date-times.
 */
package app.message.form

import java.time.LocalDateTime

sealed class SupplyDateChoice {
    data class SelectedDate(
        val startDateTime: LocalDateTime? = null,
        val endDateTime: LocalDateTime? = null
    ) : SupplyDateChoice()
}
