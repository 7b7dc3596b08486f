/*
 * Rebuilds the channel info screen's required arguments, a cid string and a ChatType, from a
 * navigation Bundle. fromBundle checks each key in turn and throws IllegalArgumentException when a
 * key is missing or holds null.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ixretec.ixretec.api.model.ChatType
import java.io.Serializable

 data class ChannelInfoFragmentArgs(
  val cid: String,
  val chatType: ChatType
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChannelInfoFragmentArgs {
      // The class loader is set before reading so that the ChatType value can be unmarshalled with
      // this app's classes.
      bundle.classLoader = ChannelInfoFragmentArgs::class.java.classLoader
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
        // This only confirms that ChatType can be stored in a Bundle at all. The value is then
        // cast back, whether it was stored as a Parcelable or as a Serializable.
        if (Parcelable::class.java.isAssignableFrom(ChatType::class.java) ||
            Serializable::class.java.isAssignableFrom(ChatType::class.java)) {
          __chatType = bundle.get("chatType") as ChatType?
        } else {
          throw UnsupportedOperationException(ChatType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing one, only with a
        // different message.
        if (__chatType == null) {
          throw IllegalArgumentException("Argument \"chatType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chatType\" is missing and does not have an android:defaultValue")
      }
      return ChannelInfoFragmentArgs(__cid, __chatType)
    }
  }
}
