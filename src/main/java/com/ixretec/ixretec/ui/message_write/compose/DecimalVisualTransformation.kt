/*
 * Shows field text with grouping separators while the stored text stays unchanged. filter
 * sanitizes and groups the raw text, then pairs the result with a DecimalOffsetMapping built from
 * the sanitized and grouped strings, so cursor positions move between the two forms.
 */
package com.ixretec.ixretec.ui.message_write.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DecimalVisualTransformation(private val decimalFormatter: DecimalFormatter): VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val number = text.text
        val sanitized  = decimalFormatter.sanitize(number)
        val formatted  = decimalFormatter.addGroupingSeparators(sanitized)
        val newText    = AnnotatedString(formatted, text.spanStyles, text.paragraphStyles)
        val mapping   = DecimalOffsetMapping(sanitized, formatted)
        return TransformedText(newText, mapping)
    }
}
