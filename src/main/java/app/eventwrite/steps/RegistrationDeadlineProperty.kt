/*
 * Property reference object whose get casts the receiver to EventFormFields and returns its
 * registrationDeadline value; any other receiver type throws ClassCastException.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object RegistrationDeadlineProperty : PropertyReference1Impl(
    EventFormFields::class.java,
    "registrationDeadline",
    "getRegistrationDeadline()Lcom/ixretec/ixretec/ui/message_write/validation/RegistrationDeadline;",
    0,
) {
    override fun get(receiver: Any?): Any? =
        (receiver as EventFormFields).registrationDeadline
}
