/*
 * A content block that holds plain text and reports its serialized content_type through
 * aContentType.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class TextContentBlock(
    @SerializedName("content_type") val contentType: ContentBlockType,
    val text: String
) : ContentBlock() {
    override fun aContentType(): ContentBlockType = contentType
}
