/*
 * Pricing choice: none, or a price kept as text, default empty.
 */
package app.message.form

sealed class EventPricingChoice {
    data class EventPricing(val pricing: String = "") : EventPricingChoice()
    object NoEventPricing : EventPricingChoice()
}
