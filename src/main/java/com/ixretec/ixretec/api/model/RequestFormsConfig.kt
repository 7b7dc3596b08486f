/*
 * Gson-mapped service configuration holding a type string and an optional general note from
 * description.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class RequestFormsConfig(@SerializedName("service_config_type") val configType: String,
                              @SerializedName("description") val noteGeneral: String?) : ServiceConfig()
