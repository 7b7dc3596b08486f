package replies

import h3.a_2
import h3.b_2
import validation2.c_2

/**
 * Runs builder on the new form before tying it to the handler's lifecycle.
 */
fun ReplyViewHandler.form(builder: c_2.() -> Unit): c_2 {
    val form = c_2(object : b_2(context) {})
    builder(form)
    lifecycle.addObserver(a_2(form))
    return form.j()
}
