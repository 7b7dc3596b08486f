/*
 * Request-side attendee, where the type decides which optional fields apply; Gson writes the ids
 * as account_id and entity_id.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EventAttendeeInput(
    val type: AttendeeType,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("entity_id") val entityId: String? = null,
    val name: String? = null,
    val email: String? = null
) : Serializable
