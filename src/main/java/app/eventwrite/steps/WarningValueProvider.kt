/*
 * Supplier that returns the form state's current warning fields each time it is called.
 */
package app.eventwrite.steps

import validation.FormState
import app.message.form.WarningFormFields

class WarningValueProvider(
    private val state: FormState<WarningFormFields>
) : () -> WarningFormFields {
    override fun invoke(): WarningFormFields {
        return state.value
    }
}
