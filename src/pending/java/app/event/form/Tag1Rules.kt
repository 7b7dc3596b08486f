package app.event.form

import app.forms.b_2

/**
 * Tag 1 rules are applied through n with Tag1LengthRule.
 */
object Tag1Rules : (b_2) -> Unit {
    override fun invoke(inputLayout: b_2) {
        inputLayout.n(Tag1LengthRule)
    }
}
