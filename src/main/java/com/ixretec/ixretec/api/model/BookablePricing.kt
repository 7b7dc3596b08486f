/*
 * Pricing details from JSON; each field is nullable, so any may be missing.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookablePricing(
    val information: String?,
    val rate: String?,
    @SerializedName("price_per_slot")
    val pricePerSlot: MoneyAnswerValue?
) : Serializable
