/*
 * Carries a new booking approval state together with an optional note.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class UpdateBookingStatus(
    val status: Booking.ApprovalState,
    val note: String?
) : Serializable
