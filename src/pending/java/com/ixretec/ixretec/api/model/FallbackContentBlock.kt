package com.ixretec.ixretec.api.model

import j9.c_2

data class FallbackContentBlock(
    @c_2("content_type")
    val contentType: String
) : ContentBlock() {

    /**
     * Always reports TEXT, whatever string contentType holds.
     */
    override fun aContentType(): ContentBlockType = ContentBlockType.TEXT
}
