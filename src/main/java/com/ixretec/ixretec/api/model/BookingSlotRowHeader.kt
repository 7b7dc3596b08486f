/*
 * Header row of the slot list that Gson reads from JSON, with its own identity and content checks
 * against other rows.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingSlotRowHeader(
        @SerializedName("row_type") val rowType: String,
        override val name: String
) : BookingSlotSelectionRow(), Serializable {

    /**
     * A slot row never matches here, even when it has the same name.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean {
        return o is BookingSlotRowHeader && name == o.name
    }

    override fun areContentsEqual(o: ContentComparable): Boolean {
        return o == this
    }
}
