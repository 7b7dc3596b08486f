/*
 * Service config describing a footfall provider by name, logo and description, along with its
 * zones, intervals, last sync time and unit.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * lastSyncTime and unit may be null; the other fields are non-null in Kotlin, though Gson can
 * still leave one null when its key is missing.
 */
data class FootfallConfig(
    @SerializedName("service_config_type")
    val configType: String,
    @SerializedName("provider_name")
    val providerName: String,
    @SerializedName("provider_logo")
    val providerLogo: File,
    val description: String,
    @SerializedName("last_sync_time")
    val lastSyncTime: Date?,
    val zones: List<Zone>,
    val intervals: List<Interval>,
    val unit: String?
) : ServiceConfig()
