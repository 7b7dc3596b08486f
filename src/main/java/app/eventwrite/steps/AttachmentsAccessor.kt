/*
 * A singleton property reference to EventFormFields.attachments; get casts its receiver to
 * EventFormFields and returns the attachments list.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object AttachmentsAccessor : PropertyReference1Impl(
  EventFormFields::class.java,
  "attachments",
  "getAttachments()Ljava/util/List;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as EventFormFields).attachments
}
