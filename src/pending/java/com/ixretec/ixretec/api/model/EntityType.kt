package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Specifies the type of an entity
 *
 * Values: COMMUNITY,COMPANY,HOUSEHOLD,SERVICE_PROVIDER
 */
enum class EntityType(val value: String) : java.io.Serializable {
    @c_2("community") COMMUNITY("community"),
    @c_2("company") COMPANY("company"),
    @c_2("household") HOUSEHOLD("household"),
    @c_2("service_provider") SERVICE_PROVIDER("service_provider");

    companion object {
        /**
         * Returns null when nothing matches. The match is exact and case-sensitive, so "Company"
         * gives null.
         */
        fun fromValue(text: String) = values().find { it.value == text }
    }
}
