/*
 * Extension that adds a SupplyDateValidator with the given message to the scope's validators.
 */
package app.message.form

import validation.FieldValidationScope

fun FieldValidationScope<*, SupplyDateChoice>.addValidation(errorMessage: String) {
    validators.add(SupplyDateValidator(errorMessage))
}
