/*
 * Holds the alarm help screen's two optional arguments and rebuilds them from a Bundle, using -1
 * and the string "null" when a key is absent.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlarmHelpFragmentArgs(
  public val notificationId: Int = -1,
  public val origin: String? = "null",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AlarmHelpFragmentArgs {
      bundle.setClassLoader(AlarmHelpFragmentArgs::class.java.getClassLoader())
      val __notificationId : Int
      if (bundle.containsKey("notificationId")) {
            __notificationId = bundle.getInt("notificationId")
      } else {
            __notificationId = -1
      }
      val __origin : String?
      if (bundle.containsKey("origin")) {
         // A key that is present with a null value yields null here rather than the default
         // string.
         __origin = bundle.getString("origin")
      } else {
         __origin = "null"
      }
      return AlarmHelpFragmentArgs(__notificationId, __origin)
    }
  }
}
