package app.message.form

import com.ixretec.ixretec.util.MoneyFormatter
import validation.FieldError
import validation.FieldValidator

class EventPricingValidator(
    private val isPaidEventEnabled: () -> Boolean,
    private val errorMessage: String,
    private val invalidMinPrice: String
) : FieldValidator<EventPricingChoice> {
    override fun validate(value: EventPricingChoice): FieldError {
        // Read once per call, so a change to paid events applies from the next validation.
        val paidEvent = isPaidEventEnabled()
        return when (value) {
            is EventPricingChoice.EventPricing -> {
                // A zero price counts as no price at all
                val price: Double? = MoneyFormatter.parseNumber(
                    value.pricing
                ).toDouble().let { if (it == 0.0) null else it}
                // Checked before the minimum, so zero on a paid event reports errorMessage; with
                // paid events off, a zero price returns Valid.
                if (price == null && paidEvent) {
                    FieldError.of(
                        false,
                        errorMessage
                    )
                } else if(price != null && price < 2.0) {
                    // Any nonzero price below 2.0, e.g. 1.5 or a negative amount, reports
                    // invalidMinPrice whether paid events are on or off.
                    FieldError.of(
                        false,
                        invalidMinPrice
                    )
                }
                else {
                    FieldError.Valid
                }
            }
            is EventPricingChoice.NoEventPricing -> FieldError.Valid
        }
    }
}
