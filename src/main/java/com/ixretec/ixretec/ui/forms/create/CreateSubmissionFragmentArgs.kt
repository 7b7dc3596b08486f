/*
 * Turns a navigation argument Bundle into typed arguments. formId must be present and non-null,
 * while submissionId is optional.
 */
package com.ixretec.ixretec.ui.forms.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateSubmissionFragmentArgs(
    val formId: String,
    val submissionId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateSubmissionFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = CreateSubmissionFragmentArgs::class.java.classLoader
            val __formId : String?
            if (bundle.containsKey("formId")) {
                __formId = bundle.getString("formId")
                // A key that is present but holds null is rejected just like a missing key, so
                // formId is never null in the result.
                if (__formId == null) {
                    throw IllegalArgumentException("Argument \"formId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formId\" is missing and does not have an android:defaultValue")
            }
            val __submissionId : String?
            if (bundle.containsKey("submissionId")) {
                __submissionId = bundle.getString("submissionId")
            } else {
                __submissionId = null
            }
            return CreateSubmissionFragmentArgs(__formId, __submissionId)
        }
    }
}
