package replies

import com.afollestad.vvalidator.form.Form

/**
 * Runs builder on a new form over the reply box's context.
 */
fun ReplyViewHandler.form(builder: Form.() -> Unit): Form = Form(context).apply(builder)
