/*
 * Entity type enum whose SerializedName labels equal each value string, so Gson reads and writes
 * the snake_case form.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Specifies the type of an entity
 *
 * Values: COMMUNITY,COMPANY,HOUSEHOLD,SERVICE_PROVIDER
 */
enum class EntityType(val value: String) : java.io.Serializable {
    @SerializedName("community") COMMUNITY("community"),
    @SerializedName("company") COMPANY("company"),
    @SerializedName("household") HOUSEHOLD("household"),
    @SerializedName("service_provider") SERVICE_PROVIDER("service_provider");

    companion object {
        /**
         * Linear search on value that returns null when no constant matches; for example,
         * fromValue("SERVICE_PROVIDER") is null.
         */
        fun fromValue(text: String) = values().find { it.value == text }
    }
}
