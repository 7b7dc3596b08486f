/*
 * A singleton property reference to EventFormFields.isFullDayEvent; get casts its receiver and
 * returns the Boolean as Any.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object FullDayAccessor : PropertyReference1Impl(
  EventFormFields::class.java,
  "isFullDayEvent",
  "isFullDayEvent()Z",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as EventFormFields).isFullDayEvent
}
