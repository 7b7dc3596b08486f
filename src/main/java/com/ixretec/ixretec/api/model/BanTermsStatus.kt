/*
 * Carries two flags read from snake_case JSON keys: whether the ban terms are accepted, and
 * whether accepting them is allowed.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BanTermsStatus(
        @SerializedName("has_accepted") val hasAccepted: Boolean,
        @SerializedName("is_allowed_to_accept") val isAllowedToAccept: Boolean
) : Serializable
