package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A postal address with its coordinates.
 */
data class Address(
    @SerializedName("street")
    var street: String? = null,
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("unit")
    var unit: String? = null,
    @SerializedName("zipcode")
    var zipcode: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName("geohash")
    var geohash: String? = null
) : Serializable
