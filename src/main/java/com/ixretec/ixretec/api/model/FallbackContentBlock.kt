/*
 * Content block that keeps only the raw content_type string, yet aContentType always reports TEXT.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class FallbackContentBlock(
    @SerializedName("content_type")
    val contentType: String
) : ContentBlock() {

    override fun aContentType(): ContentBlockType = ContentBlockType.TEXT
}
