package app.message.form

import validation.FieldValidationScope

/**
 * Adds a validator that checks a date range.
 */
fun FieldValidationScope<*, EventDateRange>.addDateRangeValidator(
    isFullDayEvent: () -> Boolean,
    errorRequired: String,
    errorInvalidDateRange: String,
    errorInvalidTimeRange: String
) {
    // isFullDayEvent is passed as a function, so the validator reads the current value each time
    // it validates, not when it is added.
    validators += DateRangeValidator(isFullDayEvent, errorRequired, errorInvalidDateRange, errorInvalidTimeRange)
}

/**
 * Adds a validator that checks pricing.
 */
fun FieldValidationScope<*, EventPricingChoice>.addPricingValidator(
    isPaidEventEnabled: () -> Boolean,
    errorMessage: String,
    invalidMinPrice: String
) {
    // isPaidEventEnabled is likewise read at each validation.
    validators += EventPricingValidator(isPaidEventEnabled, errorMessage, invalidMinPrice)
}

/**
 * Adds a validator that checks a registration deadline value.
 */
fun FieldValidationScope<*, DeadlineChoice>.addRegistrationDeadlineValidator(errorMessage: String) {
    validators += DeadlineChoiceValidator(errorMessage)
}

/**
 * Adds a validator that checks a max attendees value.
 */
fun FieldValidationScope<*, CapacityChoice>.addMaxAttendeesValidator(errorMessage: String) {
    validators += CapacityChoiceValidator(errorMessage)
}
