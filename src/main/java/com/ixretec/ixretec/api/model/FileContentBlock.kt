/*
 * Content block holding a list of files; its aContentType returns the stored content_type rather
 * than a fixed type.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class FileContentBlock(
    @SerializedName("content_type")
    val contentType: ContentBlockType,
    val files: List<File>
) : ContentBlock() {

    override fun aContentType(): ContentBlockType = contentType
}
