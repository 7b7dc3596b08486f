/*
 * Gson-mapped button content block whose aContentType returns the content_type value parsed from
 * JSON.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class ButtonContentBlock(
    @SerializedName("content_type")
    val contentType: ContentBlockType,
    @SerializedName("link_type")
    val linkType: LinkType,
    val text: String,
    val url: String
) : ContentBlock() {
    override fun aContentType(): ContentBlockType = contentType
}
