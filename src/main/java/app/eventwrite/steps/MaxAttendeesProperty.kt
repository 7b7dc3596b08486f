/*
 * Property reference object whose get casts the receiver to EventFormFields and returns its
 * maxAttendees value.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object MaxAttendeesProperty : PropertyReference1Impl(
    EventFormFields::class.java,
    "maxAttendees",
    "getMaxAttendees()Lcom/ixretec/ixretec/ui/message_write/validation/MaxAttendees;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EventFormFields).maxAttendees
}
