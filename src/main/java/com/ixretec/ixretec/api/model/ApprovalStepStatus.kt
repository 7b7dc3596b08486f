/*
 * Enumerates approval step states, and Gson maps each constant from the same lowercase string that
 * is stored in value.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ApprovalStepStatus(val value : String) : Serializable {
    @SerializedName("declined")
    DECLINED("declined"),
    @SerializedName("pending")
    PENDING("pending"),
    @SerializedName("approved")
    APPROVED("approved")
}
