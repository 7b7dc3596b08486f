package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills contentType from the JSON "content_type" key, alongside the text.
 */
data class TextContentBlock(
    @SerializedName("content_type") override val contentType: ContentBlockType,
    val text: String
) : ContentBlock()
