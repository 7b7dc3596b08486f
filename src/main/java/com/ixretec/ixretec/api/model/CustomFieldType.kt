/*
 * Enumerates custom field kinds by their JSON strings.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps JSON through SerializedName, and value keeps the same string for use in code.
 */
enum class CustomFieldType(val value: String) {
    @SerializedName("text")
    TEXT("text"),
    @SerializedName("boolean")
    BOOLEAN("boolean"),
    @SerializedName("select")
    SELECT("select"),
    @SerializedName("multiselect")
    MULTISELECT("multiselect"),
    @SerializedName("text_area")
    TEXT_AREA("text_area")
}
