package app.event.form

import com.ixretec.ixretec.R
import app.forms.b_2

/**
 * 60 is the only bound given for tag 2.
 */
object Tag2LengthRule : (b_2) -> Unit {
    override fun invoke(inputLayout: b_2) {
        inputLayout.r()
            .j(60)
            .b(R.string.value_length)
    }
}
