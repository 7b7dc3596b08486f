/*
 * Reads the verify prompt's required reason from a Bundle. It throws if the key is missing or
 * holds null, or if MfaVerifyReason is neither Parcelable nor Serializable.
 */
package com.ixretec.ixretec.ui.mfa

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.auth.MfaVerifyReason
import java.io.Serializable

data class VerifyPromptFragmentArgs(
    val reason: MfaVerifyReason,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPromptFragmentArgs {
            // Uses this class's loader so a parcelled reason can be rebuilt with the app's
            // classes.
            bundle.setClassLoader(VerifyPromptFragmentArgs::class.java.classLoader)
            val __reason : MfaVerifyReason?
            if (bundle.containsKey("reason")) {
                // Enums are Serializable, so an enum reason also takes this branch.
                if (Parcelable::class.java.isAssignableFrom(MfaVerifyReason::class.java) ||
                    Serializable::class.java.isAssignableFrom(MfaVerifyReason::class.java)) {
                    __reason = bundle.get("reason") as MfaVerifyReason?
                    if (__reason == null) {
                        throw IllegalArgumentException("Argument \"reason\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MfaVerifyReason::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue")
            }
            // __reason is non-null here because every other path has thrown.
            return VerifyPromptFragmentArgs(__reason)
        }
    }
}
