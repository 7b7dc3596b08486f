/*
 * Sets the rules for a survey content field: it is required and must hold between 1 and 3000
 * characters.
 */
package app.event.form

import com.afollestad.vvalidator.field.input.InputLayoutField
import com.ixretec.ixretec.R

internal object SurveyContentFieldConfigurator : (InputLayoutField) -> Unit by ({

    it.isNotEmpty().description(R.string.form_field_required)

    it.length()
            .atLeast(1)
            .atMost(3000)
            .description(R.string.toast_message_limit)
})
