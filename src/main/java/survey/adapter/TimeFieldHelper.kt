/*
 * Builds a DateInPastValidator on this vvalidator input-layout field, bound to timeField and the
 * given two-string date builder, and returns it.
 */
package survey.adapter

import com.afollestad.vvalidator.field.input.InputLayoutField
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar

fun InputLayoutField.bindTimeField(
    timeField: TextInputLayout,
    dateCreator: (String, String) -> Calendar
): DateInPastValidator =
    build(
        DateInPastValidator()
            .withInputLayout(timeField)
            .withDateCreator(dateCreator)
    )
