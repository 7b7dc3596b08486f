/*
 * Base for attendees inside a registration; Gson hands their conversion to
 * EventRegistrationAttendeeAdapter, and each subtype must report its AttendeeType.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.EventRegistrationAttendeeAdapter

import com.google.gson.annotations.JsonAdapter

import java.io.Serializable

@JsonAdapter(EventRegistrationAttendeeAdapter::class)
sealed class EventRegistrationAttendee : Serializable {
    abstract val type: AttendeeType
}
