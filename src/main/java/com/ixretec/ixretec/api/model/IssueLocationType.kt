/*
 * Location kinds for an issue, each tied to the string Gson reads and writes.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class IssueLocationType(val value: String) {
    @SerializedName("company") COMPANY("company"),
    @SerializedName("gps") GPS("gps"),
    @SerializedName("other") OTHER("other"),
    @SerializedName("none") NONE("none");

    override fun toString(): String = value

    companion object {
        /**
         * Exact, case-sensitive match on value; unknown text gives null.
         */
        fun fromValue(text: String): IssueLocationType? {
            return values().find { it.value == text }
        }
    }
}
