package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import androidx.navigation.NavArgs

data class NestedReplyFragmentArgs(
    val replyId: String,
    val focusReplyField: Boolean
) : NavArgs {
    companion object {
        /**
         * @param bundle Bundle containing navigation arguments.
         * @return A new [NestedReplyFragmentArgs] object, which is parsed from the Bundle.
         * @throws IllegalArgumentException if a required argument is missing or replyId is null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NestedReplyFragmentArgs {
            // Sets the class loader before any reads, so unparcelling uses this app's classes.
            bundle.classLoader = NestedReplyFragmentArgs::class.java.classLoader
            val replyId: String
            // A key that is present but holds null fails just like a missing key.
            if (bundle.containsKey("replyId")) {
                replyId = bundle.getString("replyId")
                    ?: throw IllegalArgumentException("Argument \"replyId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"replyId\" is missing and does not have an android:defaultValue")
            }
            val focusReplyField: Boolean
            if (bundle.containsKey("focusReplyField")) {
                // The key is checked first because getBoolean returns false for an absent key,
                // which would hide a missing argument.
                focusReplyField = bundle.getBoolean("focusReplyField")
            } else {
                throw IllegalArgumentException("Required argument \"focusReplyField\" is missing and does not have an android:defaultValue")
            }
            return NestedReplyFragmentArgs(replyId, focusReplyField)
        }
    }
}
