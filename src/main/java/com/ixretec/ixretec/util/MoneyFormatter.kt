/*
 * Formats and parses plain numbers and currency amounts with java.text DecimalFormat, building a
 * new format on every call so no state is shared. formatNumber uses the given locale, and every
 * other method uses the default locale. Both parse methods set isParseBigDecimal and treat blank
 * input as "0".
 */
package com.ixretec.ixretec.util

import android.os.Build
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object MoneyFormatter {

    /**
     * Formats a number with the locale's separators and grouping.
     * The fractional portion of the number will be exactly two digits.
     */
    fun formatNumber(value: Number,
                     locale: Locale = Locale.getDefault()): String = with(
        NumberFormat.getNumberInstance(locale) as DecimalFormat
    ) {
        // For example, 1234.5 in Locale.US gives "1,234.50"; extra digits are rounded with
        // DecimalFormat's default HALF_EVEN mode.
        maximumFractionDigits = 2
        minimumFractionDigits = 2
        isDecimalSeparatorAlwaysShown = false
        isGroupingUsed = true

        format(value)
    }

    /** Formats a number with locale-specific formatting and a mandatory currency code. */
    fun formatCurrency(value: Number,
                       currency: Currency): String = with(
        NumberFormat.getCurrencyInstance() as DecimalFormat
    ) {
        setCurrency(currency)
        format(value)
    }

    /**
     * Gets the currency symbol's index within a localized pattern.
     */
    fun currencySymbolIndex(currency: Currency): Int = with(
        NumberFormat.getCurrencyInstance()
    ) {
        // ¤ is the pattern's currency placeholder, so this is 0 when the symbol leads the pattern
        // and -1 if the pattern has none.
        setCurrency(currency)
        (this as DecimalFormat).toLocalizedPattern().indexOf('¤')
    }


    fun parseNumber(value: String): Number =
        (NumberFormat.getNumberInstance() as DecimalFormat)
            .apply {
                // These digit settings affect formatting only; parsing stops at the first
                // character it cannot read.
                maximumFractionDigits = 2
                minimumFractionDigits = 2
                isDecimalSeparatorAlwaysShown = false
                isGroupingUsed = true
            }
            .also { it.isParseBigDecimal = true }
            .parse(value.ifBlank { "0" })

    fun parseCurrency(value: String, currency: Currency): Number =
        (NumberFormat.getNumberInstance() as DecimalFormat)
            .apply { setCurrency(currency) }
            .let { format ->
                val symbol = currency.symbol
                // Strips the symbol and grouping separators first, so "$1,234.56" in a US locale
                // becomes "1234.56"; wrapping the separator in brackets keeps a "." separator
                // literal.
                val currencyless = value.replace(symbol, "")
                val groupMatcher = "[${format.decimalFormatSymbols.groupingSeparator}]".toRegex()
                val groupless = groupMatcher.replace(currencyless, "")
                format.isParseBigDecimal = true
                format.parse(groupless.ifBlank { "0" })
            }

    /**
     * True only for a Samsung device (any letter case) whose default locale uses a comma as the
     * decimal separator.
     */
    fun isSamsungCommaDecimal() =
        Build.MANUFACTURER.equals("samsung", true) &&
                DecimalFormatSymbols.getInstance().decimalSeparator == ','

}
