/*
 * A singleton property reference to EventFormFields.scheduledAt; get casts its receiver and
 * returns the scheduled LocalDateTime.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object ScheduledAtAccessor : PropertyReference1Impl(
  EventFormFields::class.java,
  "scheduledAt",
  "getScheduledAt()Ljava/time/LocalDateTime;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as EventFormFields).scheduledAt
}
