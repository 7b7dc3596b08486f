package validation

/**
 * The outcome of validating one form field: Valid, or Invalid with the messages of the failed rules.
 */
sealed class FieldError {

    object Valid : FieldError()

    data class Invalid(val errors: List<String>) : FieldError()

    fun isInvalid(): Boolean = this is Invalid

    /**
     * The first message of an Invalid result; null when valid.
     */
    fun message(): String? = (this as? Invalid)?.errors?.firstOrNull()

    companion object {
        /**
         * Valid when isValid holds, else Invalid with the one message.
         */
        fun of(isValid: Boolean, message: String): FieldError =
            if (isValid) Valid else Invalid(listOf(message))
    }
}

fun interface FieldValidator<V> {
    fun validate(value: V): FieldError
}
