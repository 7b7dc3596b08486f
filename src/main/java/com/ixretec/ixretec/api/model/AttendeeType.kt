/*
 * Distinguishes user and external attendees, with matching Gson names.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class AttendeeType(val value: String) {
    @SerializedName("user") USER("user"),
    @SerializedName("external") EXTERNAL("external");

    /**
     * Returns the wire value, so USER prints as user.
     */
    override fun toString(): String {
        return value
    }
}
