/*
 * Models a checkable additional term, with slug-based identity and full-content comparison.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

data class AdditionalTerms(
    val slug: String,
    val description: String,
    val isChecked: Boolean = false
) : ContentComparable, Serializable {

    /**
     * Uses data-class equality, so slug, description and isChecked must all match.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean = other == this

    /**
     * Only the slug decides identity.
     */
    override fun areIdsEqual(other: ContentComparable): Boolean {
        return other is AdditionalTerms && other.slug == this.slug
    }
}
