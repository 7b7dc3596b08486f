package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Defaults allow a no-argument build: type EXTERNAL, name and email empty.
 */
data class ExternalAttendee(
    @c_2("type")
    override val type: AttendeeType = AttendeeType.EXTERNAL,
    val name: String = "",
    val email: String = ""
) : EventRegistrationAttendee()
