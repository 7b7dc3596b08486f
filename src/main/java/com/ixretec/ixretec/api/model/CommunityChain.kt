package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A group of the community, as listed for a company.
 */
data class CommunityChain(
    val id: String,
    val name: String
) : Serializable
