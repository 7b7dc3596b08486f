/*
 * Holds the event's chosen start and end, and either one may still be unset.
 */
package app.message.form

import java.time.LocalDateTime

sealed class EventDateRange {

    data class SelectedRange(
        val startDateTime: LocalDateTime? = null,
        val endDateTime: LocalDateTime? = null
    ) : EventDateRange()
}
