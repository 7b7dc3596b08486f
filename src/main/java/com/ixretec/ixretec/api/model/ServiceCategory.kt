/*
 * Service category parsed by Gson with snake_case keys. areIdsEqual matches on id alone, while
 * areContentsEqual uses data-class equality over all five fields.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName

data class ServiceCategory(val id: String, val name: String, val order: Int,
                           @SerializedName("community_id") val communityId: String,
                           @SerializedName("is_other") val isOther: Boolean) : ContentComparable {
    override fun areIdsEqual(o: ContentComparable): Boolean = o is ServiceCategory && this.id == o.id

    override fun areContentsEqual(o: ContentComparable): Boolean = o == this

}
