/*
 * Pairs a factor type with a brand id, which Gson writes under the factor_type and brand_id keys.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateFactor(
    @SerializedName("factor_type")
    val factorType: FactorType,
    @SerializedName("brand_id")
    val brandId: String,
) : Serializable
