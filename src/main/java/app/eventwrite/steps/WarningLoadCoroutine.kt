/*
 * Suspend callback that, when given form fields, passes the form state's current value to onLoad.
 */
package app.eventwrite.steps

import validation.FormState
import app.message.form.WarningFormFields

class WarningLoadCoroutine(
    private val onLoad: (WarningFormFields) -> Unit,
    private val state: FormState<WarningFormFields>
) : suspend (WarningFormFields) -> Unit {
    override suspend fun invoke(value: WarningFormFields) {
        onLoad(state.value)
    }
}
