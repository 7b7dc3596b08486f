/*
 * Reads the ban id for the ban detail screen out of a navigation Bundle and throws
 * IllegalArgumentException when the id is missing.
 */
package com.ixretec.ixretec.ui.storeban

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewStorebanFragmentArgs(
  val banId: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewStorebanFragmentArgs {
      // The class loader is set before reading, so the bundle unparcels its values with this
      // class's loader.
      bundle.setClassLoader(ViewStorebanFragmentArgs::class.java.classLoader)
      val __banId : String?
      if (bundle.containsKey("banId")) {
        __banId = bundle.getString("banId")
        // A key that is present but holds null is rejected too, because banId is non-nullable.
        if (__banId == null) {
          throw IllegalArgumentException("Argument \"banId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"banId\" is missing and does not have an android:defaultValue")
      }
      return ViewStorebanFragmentArgs(__banId)
    }
  }
}
