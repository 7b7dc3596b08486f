/*
 * Wraps a single token string in a Serializable data class.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class ChatToken(
    val token: String
): Serializable
