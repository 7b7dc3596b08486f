/*
 * Wraps one search hit with its id, type, optional score and optional payload object.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class SearchResultHolder<T>(
    val id: String,
    val score: Float?,
    val type: String,
    @SerializedName("object")
    val obj: T?
)
