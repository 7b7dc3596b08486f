/*
 * Wraps internal attachments, which Gson reads and writes under the key attachments_internal.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddInternalAttachments(
        @SerializedName("attachments_internal") val attachmentsInternal: List<File>?
) : Serializable
