package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * The content block types.
 */
enum class ContentBlockType(val value: String) : Serializable {
    @c_2("TextContentBlock")
    TEXT("TextContentBlock"),

    @c_2("ButtonContentBlock")
    BUTTON("ButtonContentBlock"),

    @c_2("ImageContentBlock")
    IMAGES("ImageContentBlock"),

    @c_2("FileContentBlock")
    FILES("FileContentBlock");

    /**
     * Prints the wire value, so IMAGES becomes "ImageContentBlock" wherever this enum is turned
     * into a string.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        fun fromValue(text: String): ContentBlockType? {
            return values().firstOrNull { it.value == text }
        }
    }
}
