/*
 * A singleton property reference to EventFormFields.title; get casts its receiver and returns the
 * title.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object TitleAccessor : PropertyReference1Impl(
  EventFormFields::class.java,
  "title",
  "getTitle()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as EventFormFields).title
}
