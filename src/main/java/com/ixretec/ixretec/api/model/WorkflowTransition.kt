/*
 * Names a workflow transition by id and label, and flags whether it changes status.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WorkflowTransition(
    val id: String,
    val label: String,
    @SerializedName("is_status_change")
    val isStatusChange: Boolean
):Serializable
