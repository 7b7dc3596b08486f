/*
 * Makes the end date field required, shown with the value-required error text.
 */
package app.event.form

import com.ixretec.ixretec.R
import com.afollestad.vvalidator.field.input.InputLayoutField

object DateTillRules : (InputLayoutField) -> Unit {
    override fun invoke(inputLayout: InputLayoutField) {
        inputLayout.isNotEmpty().description(R.string.value_is_required)
    }
}
