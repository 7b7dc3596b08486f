package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A sub-industry (branche) of an Industry.
 */
data class SubIndustry(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Serializable
