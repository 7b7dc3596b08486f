package com.ixretec.ixretec.api.model

/**
 * The id of a server-side entity.
 */
typealias InternalId = String
