package app.event.form

import com.ixretec.ixretec.R
import app.forms.b_2

/**
 * Title rules use 1 and 100 with value_length, after value_is_required.
 */
object TitleRules : (b_2) -> Unit {
    override fun invoke(inputLayout: b_2) {
        with(inputLayout) {
            o().b(R.string.value_is_required)
            r()
                .i(1)
                .j(100)
                .b(R.string.value_length)
        }
    }
}
