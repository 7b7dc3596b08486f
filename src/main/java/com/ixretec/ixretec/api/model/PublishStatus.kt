/*
 * Publish states that Gson maps from lowercase JSON strings, with toString returning the same
 * string and a lenient lookup from text.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PublishStatus(val value: String): Serializable {
    @SerializedName("published")
    PUBLISHED("published"),

    @SerializedName("scheduled")
    SCHEDULED("scheduled"),

    @SerializedName("draft")
    DRAFT("draft");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Scans all constants with a case-sensitive exact match; null, unknown or differently
         * cased text such as "Draft" falls back to PUBLISHED instead of throwing.
         */
        fun fromValue(text: String?): PublishStatus {
            for (status in PublishStatus.values())
                if (status.value == text) return status

            return PUBLISHED
        }
    }
}
