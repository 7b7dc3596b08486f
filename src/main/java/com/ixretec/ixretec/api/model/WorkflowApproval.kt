/*
 * Records when an approval happened, read from approval_time, and which assignee gave it.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class WorkflowApproval(
    @SerializedName("approval_time")
    val approvalTime: Date,
    val assignee: Assignee
):Serializable
