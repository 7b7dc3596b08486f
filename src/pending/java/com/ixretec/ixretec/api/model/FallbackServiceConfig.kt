package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Keeps only the raw configType string, with no other config fields.
 */
data class FallbackServiceConfig(
    @c_2("service_config_type")
    val configType: String
) : ServiceConfig()
