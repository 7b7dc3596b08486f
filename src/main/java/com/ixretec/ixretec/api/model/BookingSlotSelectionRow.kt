/*
 * Sealed base of header and slot rows; Gson handles values of this type through
 * SlotSelectionRowAdapter.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.SlotSelectionRowAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(SlotSelectionRowAdapter::class)
sealed class BookingSlotSelectionRow : Serializable, ContentComparable {
    abstract val name: String
}
