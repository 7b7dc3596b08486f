/*
 * Discount service configuration read from JSON, with the description key filling noteGeneral.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class DiscountsConfig(
    @SerializedName("service_config_type")
    val configType: String,
    @SerializedName("description")
    val noteGeneral: String?
): ServiceConfig()
