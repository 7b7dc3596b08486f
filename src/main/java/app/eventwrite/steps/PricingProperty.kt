/*
 * Property reference object whose get casts the receiver to EventFormFields and returns its
 * pricing value.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object PricingProperty : PropertyReference1Impl(
    EventFormFields::class.java,
    "pricing",
    "getPricing()Lcom/ixretec/ixretec/ui/message_write/validation/Pricing;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EventFormFields).pricing
}
