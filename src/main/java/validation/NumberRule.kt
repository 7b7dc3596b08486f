/*
 * Parses a text input layout's text as a Long and checks it against whichever numeric bounds are
 * set, with a message naming one bound. Unlike validate, which tests every set bound, errorMessage
 * reports only the first set bound in its order.
 */
package validation

import com.google.android.material.textfield.TextInputLayout
import validator.ValidationRule

class NumberRule : ValidationRule<TextInputLayout, NumberRule>() {
    private var minValue: Long? = null
    private var maxValue: Long? = null
    private var equalTo: Long? = null
    private var greaterThanValue: Long? = null
    private var lessThanValue: Long? = null

    fun setGreaterThan(length: Long): NumberRule {
        this.greaterThanValue = length
        return this
    }

    override fun validate(view: TextInputLayout): Boolean {
        val currentText = view.text()
        // Text that does not parse, such as "12.5", " 7" or a number past Long range, fails before
        // any bound is checked.
        val currentValue = currentText.toLongOrNull() ?: return false
        // Every bound that is set has to hold.
        if (equalTo != null && currentValue != equalTo!!) return false
        if (lessThanValue != null && currentValue >= lessThanValue!!) return false
        if (maxValue != null && currentValue > maxValue!!) return false
        if (minValue != null && currentValue < minValue!!) return false
        // setGreaterThan(5) rejects 5 and accepts 6.
        if (greaterThanValue != null && currentValue <= greaterThanValue!!) return false
        // With no bound set, any parsed number passes.
        return true
    }

    override fun errorMessage(): String {
        val message = when {
            equalTo != null -> "must equal $equalTo"
            lessThanValue != null -> "must be less than $lessThanValue"
            maxValue != null -> "must be at most $maxValue"
            minValue != null -> "must be at least $minValue"
            greaterThanValue != null -> "must be greater than $greaterThanValue"
            else -> "must be a number"
        }
        return message
    }
}
