/*
 * Creates navigation actions that leave the bookable screen. They are reached only through the
 * companion functions, because the constructor is private. One action opens booking creation for a
 * bookable at an optional time, and the other hands off to FilterBookingDirections to open a
 * single booking's details.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import app.di.FilterBookingDirections
import java.io.Serializable
import java.util.Calendar

class BookableFragmentDirections private constructor() {
  private class ActionBookableToCreateBooking(
    val bookableId: String,
    val time: Calendar?
  ) : NavDirections {
    /**
     * This id decides which navigation-graph action is run, and arguments supplies its Bundle.
     */
    override val actionId: Int = R.id.action_bookable_to_createBooking

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bookableId", this.bookableId)
        // java.util.Calendar implements Serializable, so this branch is skipped and the time is
        // stored with putSerializable. A null time is stored as null under "time".
        if (Parcelable::class.java.isAssignableFrom(Calendar::class.java)) {
          result.putParcelable("time", this.time as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
          result.putSerializable("time", this.time as Serializable?)
        } else {
          throw UnsupportedOperationException(Calendar::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionBookableToCreateBooking) return false
      if (bookableId != other.bookableId) return false
      // Calendar equality covers the time value and its settings, so two calendars at the same
      // instant can still compare as unequal.
      if (time != other.time) return false
      return true
    }

    override fun hashCode(): Int {
      var result = bookableId.hashCode()
      result = 31 * result + (time?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ActionBookableFragmentToCreateBookingFragment(bookableId=$bookableId," +
          " time=$time)"
    }
  }

  companion object {
    fun actionBookableToCreateBooking(bookableId: String, time: Calendar?):
        NavDirections = ActionBookableToCreateBooking(bookableId, time)

    /**
     * Booking details are opened through the shared filter-booking direction, and origin may be
     * null.
     */
    fun actionBookingToDetails(bookingId: String, origin: String?):
        NavDirections = FilterBookingDirections.singleBooking(bookingId, origin)
  }
}
