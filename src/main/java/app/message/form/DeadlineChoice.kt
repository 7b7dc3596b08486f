/*
 * Deadline choice: none, or selected with a possibly unset date-time.
 */
package app.message.form

import java.time.LocalDateTime

sealed class DeadlineChoice {
    object NoDeadline : DeadlineChoice()
    data class SelectedDeadline(val deadline: LocalDateTime? = null) : DeadlineChoice()
}
