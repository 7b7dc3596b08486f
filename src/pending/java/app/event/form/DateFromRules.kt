package app.event.form

import com.ixretec.ixretec.R
import app.forms.b_2

/**
 * The start date carries only the value_is_required rule.
 */
object DateFromRules : (b_2) -> Unit {
    override fun invoke(inputLayout: b_2) {
        inputLayout.o().b(R.string.value_is_required)
    }
}
