// Stand-in for io.getstream.chat.android.client.notifications.handler.NotificationHandler (Stream
// Chat Android v5, not served here): shows and dismisses new-message notifications.
package io.getstream.chat.android.client.notifications.handler

import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message

interface NotificationHandler {
    fun showNotification(channel: Channel, message: Message)

    fun dismissChannelNotifications(channelType: String, channelId: String)

    fun dismissAllNotifications()
}
