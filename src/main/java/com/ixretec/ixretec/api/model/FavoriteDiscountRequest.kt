/*
 * Serializable body holding one discount id, which Gson maps to the discount_id key.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FavoriteDiscountRequest(
    @SerializedName("discount_id")
    val discountId: String
) : Serializable
