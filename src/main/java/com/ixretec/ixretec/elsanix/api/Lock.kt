/*
 * A lock identified by its server id and customer reference.
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

data class Lock(
    @SerializedName("id") val id: String,
    @SerializedName("customer_reference") val customerReference: String
)
