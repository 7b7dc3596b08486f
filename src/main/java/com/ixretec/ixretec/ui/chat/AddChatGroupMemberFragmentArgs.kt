/*
 * Rebuilds the add-member screen's arguments from a Bundle. Both entries are required: "cid" must
 * be a non-null string, and "chatType" must be a non-null ChatType. If either is missing or null,
 * an IllegalArgumentException is thrown instead of a default being used.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

data class AddChatGroupMemberFragmentArgs(
    val cid: String,
    val chatType: ChatType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddChatGroupMemberFragmentArgs {
            // The class loader is set before any read so that the ChatType value, stored as
            // Parcelable or Serializable, can be unmarshalled with this app's classes.
            bundle.classLoader = AddChatGroupMemberFragmentArgs::class.java.classLoader
            val __cid : String?
            if (bundle.containsKey("cid")) {
                __cid = bundle.getString("cid")
                if (__cid == null) {
                    throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
            }
            val __chatType : ChatType?
            if (bundle.containsKey("chatType")) {
                // ChatType is read through the untyped get and cast only when it implements
                // Parcelable or Serializable. Otherwise the read fails with
                // UnsupportedOperationException before the null check is reached.
                if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
                    __chatType = bundle.get("chatType") as ChatType?
                } else {
                    throw UnsupportedOperationException(ChatType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__chatType == null) {
                    throw IllegalArgumentException("Argument \"chatType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatType\" is missing and does not have an android:defaultValue")
            }
            return AddChatGroupMemberFragmentArgs(__cid, __chatType)
        }
    }
}
