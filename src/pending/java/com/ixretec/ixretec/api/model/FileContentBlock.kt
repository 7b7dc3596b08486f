package com.ixretec.ixretec.api.model

import j9.c_2

data class FileContentBlock(
    @c_2("content_type")
    val contentType: ContentBlockType,
    val files: List<File>
) : ContentBlock() {

    /**
     * Unlike FallbackContentBlock, reports whichever ContentBlockType it was built with.
     */
    override fun aContentType(): ContentBlockType = contentType
}
