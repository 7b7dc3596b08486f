/*
 * An attendee is either a user, referenced by account and entity ids, or an external guest known
 * by name and email; each variant's type defaults to match it.
 */
package com.ixretec.ixretec.api.model

sealed class EventAttendee {
    data class User(
        val type: AttendeeType = AttendeeType.USER,
        val accountId: String,
        val entityId: String,
        val title: String?,
        val image: File?,
    ) : EventAttendee()

    data class External(
        val type: AttendeeType = AttendeeType.EXTERNAL,
        val name: String,
        val email: String,
    ) : EventAttendee()
}
