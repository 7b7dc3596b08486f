/*
 * Limits the third tag field to at most 60 characters; an empty field passes this rule.
 */
package app.event.form

import com.ixretec.ixretec.R
import com.afollestad.vvalidator.field.input.InputLayoutField

object Tag3LengthRule : (InputLayoutField) -> Unit {
    override fun invoke(inputLayout: InputLayoutField) {
        inputLayout.length()
            .atMost(60)
            .description(R.string.value_length)
    }
}
