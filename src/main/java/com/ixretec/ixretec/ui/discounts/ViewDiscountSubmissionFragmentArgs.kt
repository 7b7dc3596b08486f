/*
 * Holds the single navigation argument of the submission view screen. It rebuilds that argument
 * from a Bundle and throws IllegalArgumentException when discountId is absent or null.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewDiscountSubmissionFragmentArgs(
  val discountId: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ViewDiscountSubmissionFragmentArgs {
      // Setting the class loader first lets the bundle unpack its values with this app's classes.
      bundle.setClassLoader(ViewDiscountSubmissionFragmentArgs::class.java.getClassLoader())
      val discountId: String?
      if (bundle.containsKey("discountId")) {
        discountId = bundle.getString("discountId")
        if (discountId == null) {
          throw IllegalArgumentException("Argument \"discountId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"discountId\" is missing and does not have an android:defaultValue")
      }

      return ViewDiscountSubmissionFragmentArgs(discountId)
    }
  }
}
