/*
 * Maps cursor offsets between sanitized text and its grouped display form. It walks both strings
 * in step: a matching character advances both indexes, while an inserted grouping separator
 * advances only the display index.
 */
package com.ixretec.ixretec.ui.message_write.compose

import androidx.compose.ui.text.input.OffsetMapping

class DecimalOffsetMapping(private val originalText: String, private val formattedText: String) :
    OffsetMapping {
    override fun transformedToOriginal(offset: Int): Int {
        var originalTextIndex = 0
        var transformedIndex = 0
        while (transformedIndex < offset && originalTextIndex < originalText.length) {
            if (originalText[originalTextIndex] == formattedText[transformedIndex]) {
                originalTextIndex++
            }
            transformedIndex++
        }
        return originalTextIndex
    }

    /**
     * Original "1234" against "1,234": at offset 2, the walk matches '1', skips ',' and matches
     * '2', returning 3. In the other direction, transformedToOriginal(3) returns 2.
     */
    override fun originalToTransformed(offset: Int): Int {
        var originalTextIndex = 0
        var transformedIndex = 0
        while (originalTextIndex < offset && transformedIndex < formattedText.length) {
            if (originalText[originalTextIndex] == formattedText[transformedIndex]) {
                originalTextIndex++
            }
            transformedIndex++
        }
        return transformedIndex
    }
}
