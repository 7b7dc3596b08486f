/*
 * Holds the navigation arguments of the discount screen and rebuilds them from a Bundle, checking
 * each key before reading it.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiscountFragmentArgs(
  val discountId: String,
  val origin: String?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DiscountFragmentArgs {
      // Setting the class loader first lets the bundle unpack its values with this app's classes.
      bundle.setClassLoader(DiscountFragmentArgs::class.java.getClassLoader())
      val discountId: String?
      if (bundle.containsKey("discountId")) {
        discountId = bundle.getString("discountId")
        if (discountId == null) {
          throw IllegalArgumentException("Argument \"discountId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"discountId\" is missing and does not have an android:defaultValue")
      }

      val origin: String?
      if (bundle.containsKey("origin")) {
        // Unlike discountId, an origin key that is present may hold null; only a missing key
        // throws.
        origin = bundle.getString("origin")
      } else {
        throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
      }

      return DiscountFragmentArgs(discountId, origin)
    }
  }
}
