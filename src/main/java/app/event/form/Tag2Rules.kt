package app.event.form

import com.afollestad.vvalidator.field.input.InputLayoutField

/**
 * Tag 2 rules are applied with Tag2LengthRule.
 */
object Tag2Rules : (InputLayoutField) -> Unit {
    override fun invoke(inputLayout: InputLayoutField) {
        Tag2LengthRule(inputLayout)
    }
}
