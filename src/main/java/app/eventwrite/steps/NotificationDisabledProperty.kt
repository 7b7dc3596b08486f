/*
 * Property reference object that reads the notificationDisabled Boolean from a receiver cast to
 * EventFormFields.
 */
package app.eventwrite.steps

import app.message.form.EventFormFields
import kotlin.jvm.internal.PropertyReference1Impl

internal object NotificationDisabledProperty : PropertyReference1Impl(EventFormFields::class.java, "notificationDisabled", "getNotificationDisabled()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as EventFormFields).notificationDisabled
}
