package app.event.form

import app.forms.b_2

/**
 * Tag 2 rules are applied through n with Tag2LengthRule.
 */
object Tag2Rules : (b_2) -> Unit {
    override fun invoke(inputLayout: b_2) {
        inputLayout.n(Tag2LengthRule)
    }
}
