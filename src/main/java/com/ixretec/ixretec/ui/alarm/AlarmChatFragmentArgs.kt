/*
 * Holds the arguments the alarm chat screen receives through Navigation and rebuilds them from a
 * Bundle. fromBundle reads each key in turn. chatId must be present and non-null, or an
 * IllegalArgumentException is thrown. origin, notificationId and sendOnMyWay fall back to the
 * constructor's defaults when their key is absent.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlarmChatFragmentArgs(
    public val chatId: String,
    public val origin: String? = "null",
    public val notificationId: Int = -1,
    public val sendOnMyWay: Boolean = false
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AlarmChatFragmentArgs {
            // Set before any get call so that values in the bundle are unparceled with this
            // class's loader.
            bundle.setClassLoader(AlarmChatFragmentArgs::class.java.getClassLoader())
            val __chatId : String?
            if (bundle.containsKey("chatId")) {
                 __chatId = bundle.getString("chatId")
                if (__chatId == null) {
                    throw IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue")
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                 // A key that is present with a null value yields null here. The fallback below is
                 // the four-character string "null", not a null reference.
                 __origin = bundle.getString("origin")
            } else {
                 __origin = "null"
            }
            val __notificationId : Int
            if (bundle.containsKey("notificationId")) {
                  __notificationId = bundle.getInt("notificationId")
            } else {
                  __notificationId = -1
            }
            val __sendOnMyWay : Boolean
            if (bundle.containsKey("sendOnMyWay")) {
                  __sendOnMyWay = bundle.getBoolean("sendOnMyWay")
            } else {
                  __sendOnMyWay = false
            }
            return AlarmChatFragmentArgs(__chatId, __origin, __notificationId, __sendOnMyWay)
        }
    }
}
