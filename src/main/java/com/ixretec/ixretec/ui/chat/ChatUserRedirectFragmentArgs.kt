/*
 * Turns a navigation Bundle into typed args by reading the required "user_id" string. A missing or
 * null value is rejected with IllegalArgumentException.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatUserRedirectFragmentArgs(val userId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) : ChatUserRedirectFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = ChatUserRedirectFragmentArgs::class.java.classLoader
            val userId : String
            if (bundle.containsKey("user_id")) {
                // A key that is present but null is rejected with a different message from the
                // absent-key case.
                userId = bundle.getString("user_id") ?: throw IllegalArgumentException("Argument \"user_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"user_id\" is missing and does not have an android:defaultValue")
            }
            return ChatUserRedirectFragmentArgs(userId)
        }
    }
}
