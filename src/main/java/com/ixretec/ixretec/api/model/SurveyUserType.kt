/*
 * Holds the two survey user types, each tied to its lowercase wire string for Gson, for toString
 * and for lookups.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class SurveyUserType(val value: String) {
    @SerializedName("company") COMPANY("company"),
    @SerializedName("account") ACCOUNT("account");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matches value exactly and case-sensitively, so text such as "Company" or any unknown
         * value returns null instead of throwing.
         */
        fun fromValue(text: String): SurveyUserType? {
            values().firstOrNull { it.value == text }?.let {
                return it
            }
            return null;
        }
    }
}
