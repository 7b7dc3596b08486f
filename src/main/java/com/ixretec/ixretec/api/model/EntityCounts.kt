/*
 * Counts of entities by type; only community is required, and the other counts are nullable and
 * default to null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class EntityCounts(
    val community: Int,
    val company: Int? = null,
    val household: Int? = null,
    @field:SerializedName("service_provider")
    val serviceProvider: Int? = null
) : java.io.Serializable
