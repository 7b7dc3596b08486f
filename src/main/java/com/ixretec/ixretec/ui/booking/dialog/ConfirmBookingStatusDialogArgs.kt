/*
 * Holds the two required arguments for confirming a booking status change and rebuilds them from a
 * `Bundle`. `fromBundle` throws `IllegalArgumentException` when either key is absent or holds
 * null. `newState` is checked before `bookingId`, so when both are missing the error names
 * `newState`.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.Booking.ApprovalState
import java.io.Serializable

data class ConfirmBookingStatusDialogArgs (
        val newState: ApprovalState,
        val bookingId: String
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmBookingStatusDialogArgs {
            // The class loader is set before reading so the `ApprovalState` value can be
            // unmarshalled from the bundle.
            bundle.classLoader = ConfirmBookingStatusDialogArgs::class.java.classLoader
            val __newState : ApprovalState?
            if (bundle.containsKey("newState")) {
                // This runtime check accepts `ApprovalState` only if it is `Parcelable` or
                // `Serializable`. A Kotlin enum counts, since enums are `Serializable` on the JVM.
                // Any other type raises `UnsupportedOperationException`.
                if (Parcelable::class.java.isAssignableFrom(ApprovalState::class.java) || Serializable::class.java.isAssignableFrom(ApprovalState::class.java)) {
                    __newState = bundle.get("newState") as ApprovalState?
                } else {
                    throw UnsupportedOperationException(ApprovalState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing key.
                if (__newState == null) {
                    throw IllegalArgumentException("Argument \"newState\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newState\" is missing and does not have an android:defaultValue")
            }
            val __bookingId : String?
            if (bundle.containsKey("bookingId")) {
                // `getString` returns null when the stored value is not a `String`. A wrongly
                // typed value is therefore reported as a null value.
                __bookingId = bundle.getString("bookingId")
                if (__bookingId == null) {
                    throw IllegalArgumentException("Argument \"bookingId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
            }
            return ConfirmBookingStatusDialogArgs(__newState, __bookingId)
        }
    }
}
