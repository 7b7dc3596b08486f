package com.ixretec.ixretec.api.model

import j9.c_2

data class TargetQuery(
    val include: List<QuerySelection>,
    val exclude: List<QuerySelection>,
    @c_2("limit_by")
    val limitBy: String? = null
) {
    /**
     * Converts each selection in order; limitBy passes through unchanged, staying null when unset.
     */
    fun toDTO(): TargetQueryDTO {
        val includeDTO = include.map { it.toDTO() }
        val excludeDTO = exclude.map { it.toDTO() }

        return TargetQueryDTO(includeDTO, excludeDTO, limitBy)
    }
}
