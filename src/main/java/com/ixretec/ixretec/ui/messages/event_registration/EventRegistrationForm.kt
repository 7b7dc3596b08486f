package com.ixretec.ixretec.ui.messages.event_registration

import com.ixretec.ixretec.api.model.EventAttendee

/**
 * Data class représentant les informations d'inscription à un événement
 */
data class EventRegistrationForm(
    val attendees: Set<EventAttendee> = emptySet(),
    val comment: String? = null,
)
