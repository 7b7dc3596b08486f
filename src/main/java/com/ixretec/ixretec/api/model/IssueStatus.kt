/*
 * Issue lifecycle states, where the Gson names, toString and fromValue all use each constant's
 * lowercase wire text.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class IssueStatus(val value: String) {
    @SerializedName("open") OPEN("open"),
    @SerializedName("inprogress") IN_PROGRESS("inprogress"),
    @SerializedName("resolved") RESOLVED("resolved"),
    @SerializedName("closed") CLOSED("closed");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * The match is exact and case-sensitive, so unknown text such as "Open" yields null.
         */
        fun fromValue(text: String) = values().firstOrNull { it.value == text }
    }
}
