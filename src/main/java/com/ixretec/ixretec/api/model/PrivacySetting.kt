/*
 * Serializable pair of a field name and a hidden flag; Gson maps isHidden from the JSON key
 * is_hidden.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrivacySetting(
        val field: String,

        @SerializedName("is_hidden")
        val isHidden: Boolean
) : Serializable
