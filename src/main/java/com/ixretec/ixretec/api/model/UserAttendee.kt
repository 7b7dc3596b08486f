package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * [EventRegistrationAttendee] with an [AccountEntity].
 *
 * @property accountEntity [AccountEntity] of the user registered to the event.
 */
data class UserAttendee(
    @SerializedName("type")
    override val type: AttendeeType = AttendeeType.USER,

    @SerializedName("account_entity")
    val accountEntity: AccountEntity,
) : EventRegistrationAttendee()
