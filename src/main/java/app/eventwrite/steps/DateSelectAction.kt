/*
 * Date-picked callback: writes the chosen time into the form field, then calls onDone only if the
 * flag supplier returns true.
 */
package app.eventwrite.steps

import validation.FieldScope
import app.message.form.WarningFormFields
import java.time.LocalDateTime

class DateSelectAction(
    private val field: FieldScope<WarningFormFields, LocalDateTime?>,
    private val flag: () -> Boolean,
    private val onDone: () -> Unit
) : (LocalDateTime) -> Unit {
    override fun invoke(time: LocalDateTime) {
        field.onValueChange(time)
        // The field is updated whatever the flag says.
        if (flag()) onDone()
    }
}
