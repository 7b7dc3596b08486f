/*
 * Selectable slot row that is identified by its period alone.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingSlotRowSlot(
        @SerializedName("row_type") val rowType: String,
        override val name: String,
        val state: BookingSlotRowState,
        val reason: String?,
        val period: TurnoverPeriod,
        val counter: String?
) : BookingSlotSelectionRow(), Serializable {

    override fun areIdsEqual(o: ContentComparable): Boolean {
        return o is BookingSlotRowSlot && o.period == period
    }

    /**
     * Data-class equality compares all six fields, so a row whose state goes from AVAILABLE to
     * SELECTED keeps its identity but differs in content.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean {
        return o == this
    }
}
