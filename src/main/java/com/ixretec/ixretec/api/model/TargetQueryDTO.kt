/*
 * Transfer form of a target query, built by TargetQuery.toDTO; limit_by may be null and defaults
 * to null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class TargetQueryDTO(
    val include: List<QuerySelectionDTO>,
    val exclude: List<QuerySelectionDTO>,
    @SerializedName("limit_by")
    val limitBy: String? = null
)
