/*
 * Holds the navigation arguments for creating a booking, parsed from a Bundle by fromBundle. Both
 * keys must be present or it throws IllegalArgumentException. bookableId must be a non-null
 * String, while time may be null as long as its key exists.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Calendar

data class CreateBookingFragmentArgs(

    val bookableId: String,
    val time: Calendar?

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateBookingFragmentArgs {
            // The class loader is set before reading so that the Calendar value can be
            // unmarshalled from the bundle.
            bundle.classLoader = CreateBookingFragmentArgs::class.java.classLoader
            val bookableId: String
            if (!bundle.containsKey("bookableId")) {
                throw IllegalArgumentException(
                    "Required argument \"bookableId\" is missing and does not have an android:defaultValue"
                )
            } else {
                bookableId = bundle.getString("bookableId") ?: throw IllegalArgumentException(
                    "Argument \"bookableId\" is marked as non-null but was passed a null value."
                )
            }
            val time: Calendar?
            if (!bundle.containsKey("time")) {
                throw IllegalArgumentException(
                    "Required argument \"time\" is missing and does not have an android:defaultValue"
                )
            } else {
                // java.util.Calendar implements Serializable, so this check passes and the cast
                // branch runs.
                if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) || Serializable::class.java.isAssignableFrom(
                        Calendar::class.java
                    )
                ) {
                    // A key that is present but holds null gives a null time. A value of another
                    // type throws ClassCastException.
                    time = bundle["time"] as Calendar?
                } else {
                    throw UnsupportedOperationException(
                        "${Calendar::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return CreateBookingFragmentArgs(bookableId, time)
        }
    }
}
