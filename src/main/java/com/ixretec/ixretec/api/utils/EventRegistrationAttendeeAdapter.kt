/*
 * Maps the type field to an attendee class: "user" gives UserAttendee, "external" gives
 * ExternalAttendee, and anything else gives FallbackEventRegistrationAttendee.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.FallbackEventRegistrationAttendee

class EventRegistrationAttendeeAdapter : PolyTypeAdapter<EventRegistrationAttendee>("type", FallbackEventRegistrationAttendee::class.java, {
    /**
     * A missing type arrives here as "fallback" and takes the else branch.
     */
    when (it) {
        "user" -> "UserAttendee"
        "external" -> "ExternalAttendee"
        else -> "FallbackEventRegistrationAttendee"
    }
})
