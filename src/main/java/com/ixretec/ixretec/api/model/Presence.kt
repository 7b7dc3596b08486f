package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Someone's attendance of an event.
 */
data class Presence(
    val id: String? = null,
    val account: Account? = null,
    val company: Company? = null,
    @SerializedName("created_at")
    val createdAt: Date? = null
) : Serializable
