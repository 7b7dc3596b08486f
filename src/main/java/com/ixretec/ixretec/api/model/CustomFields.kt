/*
 * Turns a custom field's stored string into display text, with the form chosen by its definition's
 * type.
 */
package com.ixretec.ixretec.api.model

import android.content.Context
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.HtmlUtils

/**
 * The when is exhaustive, so a new CustomFieldType must add a branch here.
 */
fun CustomFieldEntry.getValueOfCustomField(context: Context): CharSequence {
    return when (definition.type) {
        CustomFieldType.TEXT -> value
        CustomFieldType.BOOLEAN -> {
            // Boolean fields store "1" for true
            val boolValue = value == "1"
            // Any value other than "1", including "true", shows as no.
            if (boolValue) context.getString(R.string.yes) else context.getString(R.string.no)
        }
        CustomFieldType.SELECT -> value
        // Multiselect values are stored separated by semicolons
        CustomFieldType.MULTISELECT -> value.replace(";", ", ")
        CustomFieldType.TEXT_AREA -> HtmlUtils.style(value)
    }
}
