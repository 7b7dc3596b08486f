/*
 * Lists workflow statuses, each tied to its wire string twice: by @SerializedName for Gson and by
 * value for code that needs the string itself.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class WorkflowStatus(val value: String): Serializable {
    @SerializedName("approved")
    APPROVED("approved"),
    @SerializedName("declined")
    DECLINED("declined"),
    @SerializedName("pending")
    PENDING("pending"),
    @SerializedName("cancelled")
    CANCELLED("cancelled"),
    @SerializedName("user_input")
    USER_INPUT("user_input"),
    @SerializedName("open")
    OPEN("open"),
    /**
     * The wire string has no underscore, unlike user_input, so both places must read inprogress.
     */
    @SerializedName("inprogress")
    IN_PROGRESS("inprogress"),
    @SerializedName("resolved")
    RESOLVED("resolved"),
    @SerializedName("none")
    NONE("none"),
    @SerializedName("closed")
    CLOSED("closed")
}
