/*
 * Holds the text content of a reply as its one field.
 */
package com.ixretec.ixretec.api.model

data class CreateReply(
    val content: String,
)
