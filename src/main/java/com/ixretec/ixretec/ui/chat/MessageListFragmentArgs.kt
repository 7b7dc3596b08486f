/*
 * Rebuilds the message list screen's arguments from a Bundle: "cid" is required and must be
 * non-null, while "origin" is optional.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessageListFragmentArgs(
    val cid: String,
    val origin: String? = "undefined"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageListFragmentArgs {
            bundle.classLoader = MessageListFragmentArgs::class.java.classLoader
            val __cid : String?
            if (bundle.containsKey("cid")) {
                __cid = bundle.getString("cid")
                // getString returns null both for a key holding null and for a key holding a
                // non-string value, so both cases end in this exception.
                if (__cid == null) {
                    throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                // A present "origin" key is taken as stored, even when it is null; only an absent
                // key falls back to "undefined", which matches the constructor default.
                __origin = bundle.getString("origin")
            } else {
                __origin = "undefined"
            }
            return MessageListFragmentArgs(__cid, __origin)
        }
    }
}
