/*
 * Wraps a nullable list of File attachments in a Java-serializable data class.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class AddAttachments(
        val attachments: List<File>?
) : Serializable
