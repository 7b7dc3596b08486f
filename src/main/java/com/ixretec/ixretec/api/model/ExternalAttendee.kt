/*
 * Gson-mapped attendee holding a name and email; its type defaults to EXTERNAL and both strings
 * default to empty.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class ExternalAttendee(
    @SerializedName("type")
    override val type: AttendeeType = AttendeeType.EXTERNAL,
    val name: String = "",
    val email: String = ""
) : EventRegistrationAttendee()
