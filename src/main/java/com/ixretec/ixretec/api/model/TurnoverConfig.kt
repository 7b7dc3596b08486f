/*
 * Turnover service configuration read from JSON. Only the my-company reporters list is declared
 * non-nullable. The contact, the other reporters and the schemes may be absent.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class TurnoverConfig(
    @SerializedName("service_config_type") val configType: String,
    val contact: Contact?,
    @SerializedName("turnover_reporters") val turnoverReporters: QuickList?,
    @SerializedName("turnover_reporters_my_company") val turnoverReportersMyCompany: QuickList,
    @SerializedName("turnover_schemes") val turnoverSchemes: List<TurnoverScheme>?
) : ServiceConfig()
