/*
 * Holds the user id that Gson reads from the JSON field "id".
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ElsaNixUser(
    @SerializedName("id") val id: String
) : Serializable
