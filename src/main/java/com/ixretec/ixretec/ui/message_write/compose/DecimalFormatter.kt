/*
 * Cleans, groups and pads decimal text using the separators from the given DecimalFormatSymbols,
 * which default to the current locale's. The text is never parsed as a number. sanitize yields raw
 * text holding only digits and at most one decimal separator. addGroupingSeparators turns that raw
 * text into display text. padDecimals fills the fraction out to two digits.
 */
package com.ixretec.ixretec.ui.message_write.compose

import java.text.DecimalFormatSymbols

class DecimalFormatter(symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance()) {

    private val groupingSeparator = symbols.groupingSeparator
    private val decimalSeparator = symbols.decimalSeparator


    // Keeps digits and the first decimal separator, allowing at most two decimals.
    fun sanitize(input : String) : String {
        if(input.isEmpty()) return ""
        val digits  = StringBuilder()
        var hasDecimalSeparator = false
        var decimalDigits = 0
        // With '.' as the decimal separator and ',' for grouping, "1,234.567a" becomes "1234.56":
        // grouping separators, letters and the third decimal digit are dropped, and any later '.'
        // is ignored.
        input.forEach {
            if(it.isDigit()){
                if(!hasDecimalSeparator) digits.append(it)
                else if(decimalDigits<2) {
                    digits.append(it)
                    decimalDigits++
                }

            }
            if(it == decimalSeparator && !hasDecimalSeparator){
                digits.append(it)
                hasDecimalSeparator = true
            }
        }
        return digits.toString()
    }

    fun addGroupingSeparators(input: String): String {
        // Only the first two parts are used, so text holding a second decimal separator loses
        // everything after it.
        val array = input.split(decimalSeparator)
        // Groups of three are counted from the right of the integer part.
        val intPart = array[0]
            .trim()
            .reversed()
            .chunked(3)
            .joinToString(groupingSeparator.toString())
            .reversed()
            .trim()
        // For "1234567.891" this gives "1,234,567.89". For "12." the second part is the empty
        // string rather than null, so the trailing separator is kept as "12.".
        return array
            .getOrNull(1)
            ?.take(2)
            ?.let { decimalPart ->  "$intPart$decimalSeparator$decimalPart"}
            ?:intPart
    }

    fun padDecimals(input : String) : String {
        if(input.isEmpty()) return ""
        val array = input.split(decimalSeparator)
        var result = input
        val int = array[0]
        val decimal = array.getOrNull(1)
        // "5.3" becomes "5.30" and "5." becomes "5.00". "5" and "5.25" are returned unchanged.
        if(decimal!=null && decimal.length == 1) {
            result="$int$decimalSeparator${decimal}0"
        }
        else if(decimal!=null && decimal.isEmpty()){
            result =  "$int$decimalSeparator${"00"}"
        }

        return result
    }
}
