/*
 * Carries a required workflow transition string and an optional note.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class UpdateWorkflowStatus(
    val transition: String,
    val note: String?
): Serializable
