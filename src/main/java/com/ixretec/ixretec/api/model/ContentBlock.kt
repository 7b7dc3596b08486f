/*
 * Base for content blocks, which Gson reads and writes through ContentBlockAdapter; each subclass
 * reports its own ContentBlockType.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentBlockAdapter
import com.ixretec.ixretec.api.utils.ContentComparable

import com.google.gson.annotations.JsonAdapter

import java.io.Serializable

@JsonAdapter(ContentBlockAdapter::class)
abstract class ContentBlock : ContentComparable, Serializable {

    abstract fun aContentType(): ContentBlockType

    /**
     * Delegates to equals, so the result depends on how each subclass defines equality.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean {
        return o == this
    }

    /**
     * Returns false for every argument, including this block itself.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean {
        return false
    }
}
