/*
 * Holds the arguments for viewing an issue and reads them back from a navigation Bundle.
 * fromBundle requires a non-null "messageId". "origin" is optional and falls back to UNDEFINED,
 * but when the key is present its value must be non-null and its type Parcelable or Serializable.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.ui.messages.MessageFragment
import java.io.Serializable

data class ViewIssueFragmentArgs(
    val messageId: String,
    val origin: MessageFragment.Origin,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ViewIssueFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal Origin values from this package.
            bundle.classLoader = ViewIssueFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null both throw IllegalArgumentException, the
            // second case at the getString below.
            if (!bundle.containsKey("messageId")) {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val messageId = bundle.getString("messageId")
                ?: throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
            val origin: MessageFragment.Origin
            if (bundle.containsKey("origin")) {
                // This type check runs only when "origin" is present, and an enum type passes it
                // because enums are Serializable.
                if (!Parcelable::class.java.isAssignableFrom(MessageFragment.Origin::class.java)
                    && !Serializable::class.java.isAssignableFrom(MessageFragment.Origin::class.java)) {
                    throw UnsupportedOperationException(MessageFragment.Origin::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get is deprecated, hence the Suppress above; a stored null is cast
                // through and then rejected.
                origin = bundle.get("origin") as MessageFragment.Origin?
                    ?: throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
            } else {
                // An absent key is not an error, and the origin becomes UNDEFINED.
                origin = MessageFragment.Origin.UNDEFINED
            }
            return ViewIssueFragmentArgs(messageId, origin)
        }
    }
}
