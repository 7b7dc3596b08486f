/*
 * Holds the single date edited in the schedule dialog; it defaults to null.
 */
package app.eventwrite.steps

import java.time.LocalDateTime

data class ScheduledDateFormFields(
    val date: LocalDateTime? =  null
)
