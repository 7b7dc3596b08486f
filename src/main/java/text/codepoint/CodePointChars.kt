/*
 * Converts a Unicode code point to a char array: one char for the basic plane, or a high/low
 * surrogate pair for supplementary code points. Negative values and values above 0x10FFFF are
 * rejected.
 */
package text.codepoint

/**
 * Pure Kotlin implementation of the codepoint-to-chars conversion from Character
 */
object CodePointChars {


    private fun highSurrogate(codePoint: Int): Char {
        // For 0x1F600: 0x1F600 ushr 10 is 0x7D, and 0xD800 - 0x40 is 0xD7C0, which gives 0xD83D.
        return ((codePoint ushr 10) + (Char.MIN_HIGH_SURROGATE.code - (0x10000 ushr 10))).toChar()
    }

    private fun isBmpCodePoint(codePoint: Int) = codePoint ushr 16 == 0

    private fun isValidCodePoint(codePoint: Int): Boolean {
        val plane = codePoint ushr 16
        // Only planes 0 to 16 pass; negative input shifts to a plane far above 16.
        return plane < ((0x10FFFF + 1) ushr 16)
    }

    private fun lowSurrogate(codePoint: Int): Char {
        // For 0x1F600 the low ten bits are 0x200, which gives 0xDE00.
        return ((codePoint and 0x3ff) + Char.MIN_LOW_SURROGATE.code).toChar()
    }

    private fun writeSurrogatePair(codePoint: Int, dst: CharArray, dstIndex: Int) {
        dst[dstIndex + 1] = lowSurrogate(codePoint)
        dst[dstIndex] = highSurrogate(codePoint)
    }

    fun toChars(codePoint: Int): CharArray {
        return when {
            isBmpCodePoint(codePoint) -> charArrayOf(codePoint.toChar()) // Optimized case for BMP: single char
            isValidCodePoint(codePoint) -> {
                CharArray(2).apply { writeSurrogatePair(codePoint, this, 0) }
            }

            else -> throw IllegalArgumentException()
        }
    }
}
