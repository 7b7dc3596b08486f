/*
 * Wraps a nullable list of EditAssignee entries under the assignees key.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class EditAssignees(
    val assignees: List<EditAssignee>?,
): Serializable
