/*
 * Builds the two navigation requests that leave the single-booking screen: one to a bookable's
 * screen with its id and an origin, and one to a dialog confirming a new approval state for a
 * booking. Each request is a private NavDirections class reached only through a companion factory,
 * so callers see just an action id and an argument Bundle built on demand. Equality and hashing
 * cover every argument, so two requests with the same values compare equal.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import java.io.Serializable

class BookingDirections {
    /**
     * Unlike the all-bookings action, origin here is non-null, so the Bundle always gets a
     * non-null origin string.
     */
    private class ActionToBookableFragment(
        bookableId: String,
        val origin: String
    ) : NavDirections {
        val bookableId: String

        init {
            this.bookableId = bookableId
        }

        override val actionId: Int = R.id.action_singleBookingFragment_to_bookableFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putString("bookableId", this.bookableId)
                __result.putString("origin", this.origin)
                return __result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionToBookableFragment) {
                return false
            }
            if (this.bookableId != other.bookableId) {
                return false
            }
            if (this.origin != other.origin) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result : Int = bookableId.hashCode()
            // Both fields are non-null, so neither term needs a null guard.
            result = 31 * result + origin.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionSingleBookingFragmentToBookableFragment(bookableId=" + bookableId +
                    ", origin=" + origin +
                    ")"
        }
    }

    private class ActionToConfirmBookingStatusDialog(
        newState: Booking.ApprovalState,
        bookingId: String
    ) : NavDirections {
        val newState: Booking.ApprovalState

        val bookingId: String

        init {
            this.newState = newState
            this.bookingId = bookingId
        }

        override val actionId: Int = R.id.action_singleBookingFragment_to_confirmBookingStatusDialog

        /**
         * The approval state is stored by a type check. Parcelable is tried first, so a type that
         * is both Parcelable and Serializable goes in as a Parcelable. If it is neither, every
         * read of arguments throws UnsupportedOperationException before bookingId is added.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // The check looks at the declared class, not the runtime value, so every instance
                // takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(Booking.ApprovalState::class.java)) {
                    __result.putParcelable("newState", this.newState as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Booking.ApprovalState::class.java)) {
                    __result.putSerializable("newState", this.newState as Serializable)
                } else {
                    throw UnsupportedOperationException(Booking.ApprovalState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __result.putString("bookingId", this.bookingId)
                return __result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionToConfirmBookingStatusDialog) {
                return false
            }
            // Approval states are compared with equals, so the same state and booking id make the
            // same request.
            if (this.newState != other.newState) {
                return false
            }
            if (this.bookingId != other.bookingId) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result : Int = newState.hashCode()
            result = 31 * result + bookingId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionSingleBookingFragmentToConfirmBookingStatusDialog(newState=" + newState +
                    ", bookingId=" + bookingId +
                    ")"
        }
    }

    companion object {
        fun actionToBookableFragment(bookableId: String,
                origin: String): NavDirections {
            return ActionToBookableFragment(bookableId, origin)
        }

        /**
         * Nothing is checked here, so a state type that can't be stored fails only when arguments
         * is read.
         */
        fun actionToConfirmBookingStatusDialog(newState: Booking.ApprovalState,
                bookingId: String): NavDirections {
            return ActionToConfirmBookingStatusDialog(newState, bookingId)
        }
    }
}
