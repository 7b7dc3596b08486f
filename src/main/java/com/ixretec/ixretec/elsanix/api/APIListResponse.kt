/*
 * Holds one page of a list reply from the server: its items, an optional link to the next page,
 * and a count.
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class APIListResponse<T>(
    @SerializedName("items") val list: List<T>,
    @Expose @SerializedName("next_page_link") val nextPage: String? = null,
    @SerializedName("count") val count: Int = 0
) : Serializable
