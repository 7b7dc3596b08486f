package com.ixretec.ixretec.ui.message_write.compose

import P0.d_2
import V0.Z_2
import V0.b0_2

class DecimalVisualTransformation(private val decimalFormatter: DecimalFormatter): b0_2 {

    /**
     * The mapping is built from the sanitized string, so offsets count sanitized characters, not
     * raw ones.
     */
    override fun a(text: d_2): Z_2 {
        val number = text.k()
        val sanitized  = decimalFormatter.sanitize(number)
        val formatted  = decimalFormatter.addGroupingSeparators(sanitized)
        val newText    = d_2(formatted, text.g(), text.e())
        val mapping   = DecimalOffsetMapping(sanitized, formatted)
        return Z_2(newText, mapping)
    }
}
