package app.event.form

import com.ixretec.ixretec.R
import app.forms.b_2

/**
 * Content rules use 1 and 10000, after value_is_required.
 */
object ContentRules : (b_2) -> Unit {
    override fun invoke(inputLayout: b_2) {
        inputLayout.o().b(R.string.value_is_required)
        inputLayout.r()
            .i(1)
            .j(10000)
            .b(R.string.value_length)
    }
}
