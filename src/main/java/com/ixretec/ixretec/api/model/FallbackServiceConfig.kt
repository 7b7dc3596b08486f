/*
 * Service config that keeps only the raw service_config_type string and no other settings.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class FallbackServiceConfig(
    @SerializedName("service_config_type")
    val configType: String
) : ServiceConfig()
