package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * noteGeneral may be null, and configType is a free String with no checked set of values.
 */
data class DiscountsConfig(
    @c_2("service_config_type")
    val configType: String,
    @c_2("description")
    val noteGeneral: String?
): ServiceConfig()
