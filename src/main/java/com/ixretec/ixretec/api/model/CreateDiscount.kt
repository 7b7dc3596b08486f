/*
 * Describes a discount by title, description, optional terms and an optional timestamp that Gson
 * writes as expiration_date.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.time.OffsetDateTime

data class CreateDiscount(
    @SerializedName("expiration_date")
    val expirationDate: OffsetDateTime?,
    val title: String,
    val description: String,
    val terms: String?,
) : Serializable
