/*
 * Maps snake_case JSON keys onto a welcome record with two required flags and three texts that may
 * be null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class Welcome (
    @SerializedName("has_seen") val hasSeen: Boolean,
    @SerializedName("has_accepted_terms") val hasAcceptedTerms: Boolean,
    val header: String?,
    @SerializedName("welcome_text") val welcomeText: String?,
    @SerializedName("terms_url") val termsUrl: String?,
)
