/*
 * Body for submitting a registration: attendee inputs plus an optional comment.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class EventRegistrationRequest(
    val attendees: List<EventAttendeeInput> = listOf(),
    val comment: String? = null
) : Serializable
