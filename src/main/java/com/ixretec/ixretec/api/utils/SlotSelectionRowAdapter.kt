package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.BookingSlotRowHeader
import com.ixretec.ixretec.api.model.BookingSlotSelectionRow

/**
 * "slot" rows become BookingSlotRowSlot; "header" and any other row_type become
 * BookingSlotRowHeader.
 */
class SlotSelectionRowAdapter : PolyTypeAdapter<BookingSlotSelectionRow>("row_type", BookingSlotRowHeader::class.java, {
    when (it) {
        "slot" -> "BookingSlotRowSlot"
        else -> "BookingSlotRowHeader"
    }
})
