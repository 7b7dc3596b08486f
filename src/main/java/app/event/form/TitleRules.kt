/*
 * Requires the title field to be non-empty and between 1 and 100 characters long, with a separate
 * error text for each check.
 */
package app.event.form

import com.ixretec.ixretec.R
import com.afollestad.vvalidator.field.input.InputLayoutField

object TitleRules : (InputLayoutField) -> Unit {
    override fun invoke(inputLayout: InputLayoutField) {
        with(inputLayout) {
            isNotEmpty().description(R.string.value_is_required)
            length()
                .atLeast(1)
                .atMost(100)
                .description(R.string.value_length)
        }
    }
}
