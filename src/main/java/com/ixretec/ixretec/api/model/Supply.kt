package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A supply a company offers.
 */
data class Supply(
    val id: String,
    val title: String?
) : Serializable
