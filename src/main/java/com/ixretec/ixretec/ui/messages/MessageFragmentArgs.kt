/*
 * Rebuilds the message screen's navigation arguments from a Bundle. fromBundle reads each key in
 * turn. messageId is required, origin falls back to UNDEFINED, and the two flags fall back to
 * false. These fallbacks match the constructor defaults, so arguments built in code and arguments
 * read from a Bundle agree when keys are left out.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class MessageFragmentArgs(
    val messageId: String,
    val origin: MessageFragment.Origin = MessageFragment.Origin.UNDEFINED,
    val focusReplyField: Boolean = false,
    val scrollToReplies: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): com.ixretec.ixretec.ui.messages.MessageFragmentArgs {
            // The Bundle is given this class's loader before reading, so a stored origin object
            // can be unmarshalled with the app's own classes.
            bundle.classLoader = com.ixretec.ixretec.ui.messages.MessageFragmentArgs::class.java.classLoader
            val __messageId : String
            // messageId throws if the key is missing, and it also throws if the key is present
            // with a null value.
            if (bundle.containsKey("messageId")) {
                __messageId = bundle.getString("messageId") ?:
                        throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val __origin : MessageFragment.Origin
            if (bundle.containsKey("origin")) {
                // This type check runs only when origin is present. If Origin is neither
                // Parcelable nor Serializable, reading fails with UnsupportedOperationException
                // instead of a cast error.
                if (Parcelable::class.java.isAssignableFrom(MessageFragment.Origin::class.java) ||
                        Serializable::class.java.isAssignableFrom(MessageFragment.Origin::class.java)) {
                    __origin =
                            bundle.get("origin") as MessageFragment.Origin? ?:
                                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MessageFragment.Origin::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only an absent key gives UNDEFINED. A present key with a null value throws
                // above.
                __origin = MessageFragment.Origin.UNDEFINED
            }
            val __focusReplyField : Boolean
            // For example, a Bundle holding only messageId "42" gives MessageFragmentArgs("42",
            // UNDEFINED, false, false).
            __focusReplyField = if (bundle.containsKey("focusReplyField")) {
                bundle.getBoolean("focusReplyField")
            } else {
                false
            }
            val __scrollToReplies : Boolean
            __scrollToReplies = if (bundle.containsKey("scrollToReplies")) {
                bundle.getBoolean("scrollToReplies")
            } else {
                false
            }
            return com.ixretec.ixretec.ui.messages.MessageFragmentArgs(__messageId, __origin, __focusReplyField, __scrollToReplies)
        }
    }
}
