/*
 * Service configuration with a type string and an optional description that is read into
 * noteGeneral.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class BookingConfig(
    @SerializedName("service_config_type")
    val configType: String,
    @SerializedName("description")
    val noteGeneral: String?
) : ServiceConfig()
