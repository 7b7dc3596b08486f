/*
 * Requires the content field to be non-empty and 1 to 10000 characters long, with a separate error
 * text for each check.
 */
package app.event.form

import com.ixretec.ixretec.R
import com.afollestad.vvalidator.field.input.InputLayoutField

object ContentRules : (InputLayoutField) -> Unit {
    override fun invoke(inputLayout: InputLayoutField) {
        inputLayout.isNotEmpty().description(R.string.value_is_required)
        inputLayout.length()
            .atLeast(1)
            .atMost(10000)
            .description(R.string.value_length)
    }
}
