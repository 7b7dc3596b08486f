/*
 * Role record read by Gson, with an assign flag and an optional community, compared through
 * ContentComparable.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Role(val id: String,
                val name: String,
                @SerializedName("can_assign") val canAssign: Boolean,
                val community: Company? = null) :
        ContentComparable, Serializable {

    /**
     * Uses data-class equality, so every constructor field, community included, must match.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other == this
    }

    override fun areIdsEqual(other: ContentComparable): Boolean {
        return other is Role && id == other.id
    }
}
