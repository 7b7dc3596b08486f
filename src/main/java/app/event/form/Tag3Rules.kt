package app.event.form

import com.afollestad.vvalidator.field.input.InputLayoutField

/**
 * Tag 3 rules are applied with Tag3LengthRule.
 */
object Tag3Rules : (InputLayoutField) -> Unit {
    override fun invoke(inputLayout: InputLayoutField) {
        Tag3LengthRule(inputLayout)
    }
}
