/*
 * Gson model for a service configuration that carries a configuration type and an optional site
 * id.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class ElsaNixConfig(
    @SerializedName("service_config_type")
    val configType: String,
    @SerializedName("site_id")
    val siteId: String?
) : ServiceConfig()
