/*
 * Sets the rules for a survey title field: it is required and must hold between 1 and 100
 * characters.
 */
package app.event.form

import com.afollestad.vvalidator.field.input.InputLayoutField
import com.ixretec.ixretec.R

internal object SurveyTitleFieldConfigurator : (InputLayoutField) -> Unit by ({

    it.isNotEmpty().description(R.string.form_field_required)

    it.length()
            .atLeast(1)
            .atMost(100)
            .description(R.string.toast_message_limit)
})
