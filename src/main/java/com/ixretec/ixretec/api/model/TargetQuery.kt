/*
 * Holds a target query of included and excluded selections, with toDTO building the matching
 * TargetQueryDTO.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class TargetQuery(
    val include: List<QuerySelection>,
    val exclude: List<QuerySelection>,
    @SerializedName("limit_by")
    val limitBy: String? = null
) {
    /**
     * Converts each selection with its own toDTO, keeps list order, and passes limitBy through
     * unchanged, even when it is null.
     */
    fun toDTO(): TargetQueryDTO {
        val includeDTO = include.map { it.toDTO() }
        val excludeDTO = exclude.map { it.toDTO() }

        return TargetQueryDTO(includeDTO, excludeDTO, limitBy)
    }
}
