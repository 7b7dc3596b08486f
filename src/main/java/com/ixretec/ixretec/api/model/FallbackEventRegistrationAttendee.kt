/*
 * Attendee holding only a type field that defaults to EXTERNAL, with no name or email.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class FallbackEventRegistrationAttendee(
    @SerializedName("type")
    override val type: AttendeeType = AttendeeType.EXTERNAL
) : EventRegistrationAttendee()
