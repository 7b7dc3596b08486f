/*
 * Enum of link kinds, mapped to and from the same lowercase strings.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Enum to indicate the type of a link
 */
enum class LinkType(val value: String) : Serializable {

    /**
     * Each JSON name matches its value string, which keeps Gson, toString and fromValue in step.
     */
    @SerializedName("web")
    WEB("web"),

    @SerializedName("phone")
    PHONE("phone"),

    @SerializedName("mail")
    MAIL("mail");


    override fun toString(): String = value

    companion object {
        /**
         * Match is exact and case-sensitive; unknown text gives null.
         */
        fun fromValue(text: String): LinkType? {
            return values().find { it.value == text }
        }
    }
}
