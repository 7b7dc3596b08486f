/*
 * Accumulates field errors in field order and keeps one field error per field name. isEmpty looks
 * only at the error list.
 */
package validation2

import formfield.FieldError
import formfield.FieldResult
import formfield.ValidationError

class ValidationResult {
    private val results = mutableListOf<ValidationError>()
    private val fieldErrors = mutableMapOf<String, FieldError<*>>()

    fun getResults(): List<ValidationError> = results

    fun addResult(fieldResult: FieldResult<*>) {
        results.addAll(fieldResult.errors)
        val fieldError = fieldResult.fieldError
        if (fieldError != null) {
            // A second result with the same field name replaces the earlier entry.
            fieldErrors[fieldResult.fieldName] = fieldError
        }
    }

    fun isEmpty(): Boolean = results.isEmpty()
}
