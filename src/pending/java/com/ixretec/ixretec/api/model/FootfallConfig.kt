package com.ixretec.ixretec.api.model

import j9.c_2

import java.util.Date

/**
 * Only lastSyncTime and unit are nullable; configType stays a plain string, not an enum.
 */
data class FootfallConfig(
    @c_2("service_config_type")
    val configType: String,
    @c_2("provider_name")
    val providerName: String,
    @c_2("provider_logo")
    val providerLogo: File,
    val description: String,
    @c_2("last_sync_time")
    val lastSyncTime: Date?,
    val zones: List<Zone>,
    val intervals: List<Interval>,
    val unit: String?
) : ServiceConfig()
