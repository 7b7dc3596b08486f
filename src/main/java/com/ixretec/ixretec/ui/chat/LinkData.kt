/*
 * Holds the navigation arguments for the members screen: one required, non-null `cid` read from a
 * Bundle. Equality and hashing depend only on `cid`.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

class LinkData(
    val cid: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkData {
            // Sets the class loader before any value is read from the Bundle.
            bundle.classLoader = LinkData::class.java.classLoader
            // A missing key and a null value raise different exceptions: an absent "cid" fails
            // here, while a present null fails just below.
            if (!bundle.containsKey("cid")) {
                throw IllegalArgumentException("Required argument \"cid\" is missing and does not have an android:defaultValue")
            }
            return LinkData(
                bundle.getString("cid") ?: throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkData) return false
        if (cid != other.cid) return false

        return true
    }

    override fun hashCode(): Int = cid.hashCode()

    override fun toString(): String = "GroupChatMembersFragmentArgs(cid=$cid)"
}
