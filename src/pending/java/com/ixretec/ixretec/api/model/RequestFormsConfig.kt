package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * configType is required and noteGeneral may be null; equality covers both fields.
 */
data class RequestFormsConfig(@c_2("service_config_type") val configType: String,
                              @c_2("description") val noteGeneral: String?) : ServiceConfig()
