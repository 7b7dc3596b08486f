/*
 * Getter object that returns the form's scheduled time, which may be null.
 */
package app.eventwrite.steps

import app.message.form.WarningFormFields
import java.time.LocalDateTime

object ScheduledAtAccessor : (WarningFormFields) -> LocalDateTime? {
    override fun invoke(form: WarningFormFields): LocalDateTime? = form.scheduledAt
}
