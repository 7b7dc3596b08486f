/*
 * Lists the four content block kinds; each constant's value equals its Gson serialized name, so
 * fromValue and JSON agree.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The content block types.
 */
enum class ContentBlockType(val value: String) : Serializable {
    @SerializedName("TextContentBlock")
    TEXT("TextContentBlock"),

    @SerializedName("ButtonContentBlock")
    BUTTON("ButtonContentBlock"),

    @SerializedName("ImageContentBlock")
    IMAGES("ImageContentBlock"),

    @SerializedName("FileContentBlock")
    FILES("FileContentBlock");

    /**
     * Returns the wire string, so IMAGES prints as ImageContentBlock rather than its constant
     * name.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        fun fromValue(text: String): ContentBlockType? {
            // Exact, case-sensitive match; text such as textcontentblock yields null.
            return values().firstOrNull { it.value == text }
        }
    }
}
