package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The retail type of a company.
 */
data class RetailType(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Serializable
