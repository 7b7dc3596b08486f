package app.event.form

import com.afollestad.vvalidator.field.input.InputLayoutField

/**
 * Tag 1 rules are applied with Tag1LengthRule.
 */
object Tag1Rules : (InputLayoutField) -> Unit {
    override fun invoke(inputLayout: InputLayoutField) {
        Tag1LengthRule(inputLayout)
    }
}
