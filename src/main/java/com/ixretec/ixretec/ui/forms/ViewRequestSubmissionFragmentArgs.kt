/*
 * Rebuilds the submission view screen's arguments from a navigation Bundle. submissionId is
 * required and must not be null, and IllegalArgumentException is thrown if it is absent or null.
 * origin is optional and defaults to null.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewRequestSubmissionFragmentArgs(
  val submissionId: String,
  val origin: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewRequestSubmissionFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ViewRequestSubmissionFragmentArgs::class.java.classLoader
            val __submissionId : String?
            if (bundle.containsKey("submissionId")) {
                __submissionId = bundle.getString("submissionId")
                if (__submissionId == null) {
                    throw IllegalArgumentException("Argument \"submissionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"submissionId\" is missing and does not have an android:defaultValue")
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                // An origin key that is present but holds null also yields null.
                __origin = bundle.getString("origin")
            } else {
                __origin = null
            }
            return ViewRequestSubmissionFragmentArgs(__submissionId, __origin)
        }
    }
}
