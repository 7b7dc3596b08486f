/*
 * Response model that bundles slot rows, the current selection, paging and a datepicker string;
 * price and error may be null.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class BookingSlotSelectionForm(
        val slots: List<BookingSlotSelectionRow>,
        val selection: BookingSlotSelectionSelected,
        val price: BookingSlotSelectionPrice?,
        val paging: BookingSlotPaging,
        val datepicker: String,
        val error: String?
) : Serializable
