package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How many app users a company has.
 */
data class AppUsers(
    @SerializedName("count")
    val count: Int = 0
) : Serializable
