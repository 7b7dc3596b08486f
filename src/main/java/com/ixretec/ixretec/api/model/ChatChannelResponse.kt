/*
 * Holds only the id returned for a channel, serializable for passing along.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class ChatChannelResponse (
        val id: String
): Serializable
