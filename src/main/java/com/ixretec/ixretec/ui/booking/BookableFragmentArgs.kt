/*
 * Holds the two required string arguments for the bookable screen, bookableId and origin. It
 * rebuilds them from a navigation Bundle and compares them by value.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import androidx.navigation.NavArgs

class BookableFragmentArgs(
  val bookableId: String,
  val origin: String
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BookableFragmentArgs) return false
    if (bookableId != other.bookableId) return false
    if (origin != other.origin) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash uses the common 31-multiplier combination of both fields, which keeps it consistent
    // with equals.
    var result = bookableId.hashCode()
    result = 31 * result + origin.hashCode()
    return result
  }

  override fun toString(): String {
    return "BookableFragmentArgs(bookableId=$bookableId, origin=$origin)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookableFragmentArgs {
      // The bundle's class loader is set to this class's loader before any values are read from
      // it.
      bundle.classLoader = BookableFragmentArgs::class.java.classLoader
      val __bookableId : String
      // A missing key and a null value each throw IllegalArgumentException, with a different
      // message for each case, so a caller has to supply both keys with non-null strings.
      if (bundle.containsKey("bookableId")) {
        __bookableId = bundle.getString("bookableId") ?: throw
            IllegalArgumentException("Argument \"bookableId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"bookableId\" is missing and does not have an android:defaultValue")
      }
      val __origin : String
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin") ?: throw
            IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
      }
      return BookableFragmentArgs(__bookableId, __origin)
    }
  }
}
