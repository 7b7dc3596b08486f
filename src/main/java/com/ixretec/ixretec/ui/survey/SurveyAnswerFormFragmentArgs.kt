/*
 * Typed holder for the survey answer form's single required navigation argument, messageId.
 * fromBundle is the only reader and throws IllegalArgumentException when the key is absent or
 * holds null. A constructed instance therefore always has a non-null id.
 */
package com.ixretec.ixretec.ui.survey

import android.os.Bundle
import androidx.navigation.NavArgs

class SurveyAnswerFormFragmentArgs(
    val messageId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SurveyAnswerFormFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = SurveyAnswerFormFragmentArgs::class.java.classLoader
            // An absent key throws here, so the later containsKey check always takes its first
            // branch.
            if (!bundle.containsKey("messageId")) {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            val messageId : String?
            messageId = if (bundle.containsKey("messageId")) {
                bundle.getString("messageId")
            } else {
                throw IllegalArgumentException("Required argument \"messageId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null, as from putString("messageId", null), is
            // rejected rather than passed on.
            return if (messageId != null) SurveyAnswerFormFragmentArgs(messageId) else throw IllegalArgumentException("Argument \"messageId\" is marked as non-null but was passed a null value.")
        }
    }

    /**
     * Equality and hashCode both depend only on messageId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyAnswerFormFragmentArgs) return false

        if (messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        return messageId.hashCode()
    }

    override fun toString(): String {
        return "SurveyAnswerFormFragmentArgs(messageId=$messageId)"
    }

}
