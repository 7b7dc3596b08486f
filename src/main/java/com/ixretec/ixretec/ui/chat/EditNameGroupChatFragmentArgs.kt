/*
 * Holds the navigation argument for the rename screen and rebuilds it from a Bundle, requiring the
 * channel id to be present and non-null.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditNameGroupChatFragmentArgs(
        val cid: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditNameGroupChatFragmentArgs {
            bundle.setClassLoader(EditNameGroupChatFragmentArgs::class.java.getClassLoader())
            // A missing key and a key mapped to null both end in IllegalArgumentException, so the
            // constructor only ever receives a non-null id.
            val __cid : String?
            if (bundle.containsKey("cid")) {
                __cid = bundle.getString("cid")
                if (__cid == null) {
                    throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
            }
            return EditNameGroupChatFragmentArgs(__cid)
        }
    }
}
