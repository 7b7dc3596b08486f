/*
 * A singleton property reference to EventFormFields.dateRange; get casts its receiver to
 * EventFormFields and returns the date range.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object DateRangeAccessor : PropertyReference1Impl(
  EventFormFields::class.java,
  "dateRange",
  "getDateRange()Lcom/example/app/ui/message_write/validation/DateRange;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as EventFormFields).dateRange
}
