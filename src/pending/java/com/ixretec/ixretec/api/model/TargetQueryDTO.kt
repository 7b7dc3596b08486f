package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Mirrors TargetQuery field for field; limitBy defaults to null when omitted.
 */
data class TargetQueryDTO(
    val include: List<QuerySelectionDTO>,
    val exclude: List<QuerySelectionDTO>,
    @c_2("limit_by")
    val limitBy: String? = null
)
