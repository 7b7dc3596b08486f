/*
 * Holds the arguments of the event registration screen and rebuilds them from a Bundle. messageId
 * is required and non-null, so fromBundle throws IllegalArgumentException if the key is absent or
 * its value is null. registerMyself falls back to true when its key is absent, which matches the
 * constructor default.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventRegistrationFragmentArgs(
  val messageId: String,
  val registerMyself: Boolean = true
) : NavArgs {
  companion object {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun fromBundle(bundle: Bundle): EventRegistrationFragmentArgs {
      // Sets the class loader this class was loaded with so the bundle's values can be read back.
      bundle.setClassLoader(EventRegistrationFragmentArgs::class.java.classLoader)
      val __messageId : String?
      if (bundle.containsKey("messageId")) {
        __messageId = bundle.getString("messageId")
        if (__messageId == null) {
          throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
      }
      val __registerMyself : Boolean
      if (bundle.containsKey("registerMyself")) {
        __registerMyself = bundle.getBoolean("registerMyself")
      } else {
        __registerMyself = true
      }
      return EventRegistrationFragmentArgs(__messageId, __registerMyself)
    }
  }
}
