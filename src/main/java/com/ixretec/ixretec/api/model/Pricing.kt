/*
 * Serializable pricing model with optional free-text information and an optional monetary value
 * per unit, which Gson reads from the JSON key price_per_unit.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Pricing (
    val information: String?,

    @SerializedName("price_per_unit")
    val pricePerUnit: MonetaryValue?
) : Serializable
