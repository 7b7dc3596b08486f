package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Holds only the type, defaulting to EXTERNAL as ExternalAttendee does, with no name or email.
 */
data class FallbackEventRegistrationAttendee(
    @c_2("type")
    override val type: AttendeeType = AttendeeType.EXTERNAL
) : EventRegistrationAttendee()
