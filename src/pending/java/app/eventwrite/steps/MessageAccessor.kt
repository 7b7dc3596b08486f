/*
 * A singleton property reference to EventFormFields.message; get casts its receiver and returns
 * the message string.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object MessageAccessor : PropertyReference1Impl(
  EventFormFields::class.java,
  "message",
  "getMessage()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as EventFormFields).message
}
