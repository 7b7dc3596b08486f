/*
 * Content block holding image files; aContentType returns whatever content_type the JSON supplied.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class ImageContentBlock(@SerializedName("content_type") val contentType: ContentBlockType, val files: List<File>): ContentBlock() {
    override fun aContentType(): ContentBlockType {
        return contentType
    }
}
