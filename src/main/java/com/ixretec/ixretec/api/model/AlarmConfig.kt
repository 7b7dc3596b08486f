/*
 * Describes an alarm service configuration as a ServiceConfig subtype, with snake_case JSON keys
 * mapped by Gson.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class AlarmConfig(
    @SerializedName("service_config_type") val configType: String,
    @SerializedName("can_configure_recipients") val canConfigureRecipients:Boolean,
) : ServiceConfig()
