package filter

import com.google.firebase.messaging.RemoteMessage

/**
 * Drops the pushes GcmListenerService can't turn into a notification: those that carry neither an
 * `info_message` nor a `chat_message`, and info messages without the title and message their
 * notification shows.
 */
object RemoteMessageFilter {
    @JvmStatic
    fun isFiltered(remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        return when {
            data["info_message"] != null -> data["title"] == null || data["message"] == null
            else -> data["chat_message"] == null
        }
    }
}
