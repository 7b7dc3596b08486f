package app.event.form

import app.forms.b_2

/**
 * Tag 3 rules are applied through n with Tag3LengthRule.
 */
object Tag3Rules : (b_2) -> Unit {
    override fun invoke(inputLayout: b_2) {
        inputLayout.n(Tag3LengthRule)
    }
}
