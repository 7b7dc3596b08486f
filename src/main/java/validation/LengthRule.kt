/*
 * Checks the character count of a text input layout's text against bounds set through chained
 * setters, and builds a message naming the bound it checked. validate and errorMessage walk the
 * bounds in the same order, so the message describes the same case that decided the result.
 */
package validation

import com.google.android.material.textfield.TextInputLayout
import validator.ValidationRule

class LengthRule : ValidationRule<TextInputLayout, LengthRule>() {
    private var minLength: Int? = null
    private var maxLength: Int? = null
    private var exactLength: Int? = null
    private var greaterThanLength: Int? = null
    private var lessThanLength: Int? = null

    /**
     * Setters return this so calls chain, as in LengthRule().setMinLength(3).setMaxLength(10); a
     * later call replaces the earlier value.
     */
    fun setMinLength(length: Int): LengthRule {
        this.minLength = length
        return this
    }

    fun setMaxLength(length: Int): LengthRule {
        this.maxLength = length
        return this
    }

    fun setExactLength(length: Int): LengthRule {
        this.exactLength = length
        return this
    }

    override fun validate(view: TextInputLayout): Boolean {
        val currentText = view.text()
        // Length counts UTF-16 chars, so an emoji may count as two.
        val currentLength = currentText.length
        // Only the first bound set, in this order, is checked and the rest are ignored, except
        // that a maximum is checked together with a minimum: with min 3 and max 10, "ab" fails.
        // With no bound set, every input fails.
        return when {
            exactLength != null -> currentLength == exactLength
            lessThanLength != null -> currentLength < lessThanLength!!
            // A missing minimum counts as 0, so max 5 alone accepts an empty text.
            maxLength != null -> currentLength <= maxLength!! && currentLength >= (minLength ?: 0)
            minLength != null -> currentLength >= minLength!!
            greaterThanLength != null -> currentLength > greaterThanLength!!
            else ->  false
        }
    }

    override fun errorMessage(): String {
        val value = when {
            exactLength != null -> "length must be exactly $exactLength"
            lessThanLength != null -> "length must be less than $lessThanLength"
            // Min 3 with max 10 gives "length must be between 3 and 10".
            maxLength != null -> if (minLength != null) "length must be between $minLength and $maxLength" else "length must be at most $maxLength"
            minLength != null -> "length must be at least $minLength"
            greaterThanLength != null -> "length must be greater than $greaterThanLength"
            else ->  "no length bound set"
        }
        return value
    }
}
