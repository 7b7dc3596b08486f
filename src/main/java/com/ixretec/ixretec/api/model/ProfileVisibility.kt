/*
 * Two visibility levels that Gson maps from lowercase JSON strings; toString returns that same
 * string, so string interpolation yields the wire value.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ProfileVisibility(val value: String): Serializable {
    @SerializedName("community")
    COMMUNITY("community"),

    @SerializedName("private")
    PRIVATE("private");

    override fun toString(): String {
        return value
    }
}
