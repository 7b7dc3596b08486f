package survey.adapter

/**
 * formattedValue is display text; value equal to 0 leaves submitting unset.
 */
data class MoneyInput(val formattedValue: String, val value: Number)
