/*
 * Reads the optional serviceId from a navigation Bundle; a missing key or a null value just leaves
 * it null, with no exception.
 */
package com.ixretec.ixretec.ui.storeban

import android.os.Bundle
import androidx.navigation.NavArgs

data class StorebanTermsFragmentArgs(
  val serviceId: String? = null,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StorebanTermsFragmentArgs {
      bundle.setClassLoader(StorebanTermsFragmentArgs::class.java.classLoader)
      return StorebanTermsFragmentArgs(bundle.getString("serviceId"))
    }
  }
}
