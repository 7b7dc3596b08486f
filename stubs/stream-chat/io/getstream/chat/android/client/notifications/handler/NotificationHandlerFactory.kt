// Stand-in for io.getstream.chat.android.client.notifications.handler.NotificationHandlerFactory
// (Stream Chat Android v5, not served here): a handler that posts one Android notification per
// channel, opening the intent newMessageIntent gives for the message.
package io.getstream.chat.android.client.notifications.handler

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message

object NotificationHandlerFactory {
    /**
     * Takes only the intent builder; the library's factory also takes further arguments, such as a
     * builder for the notification channel.
     */
    @JvmStatic
    fun createNotificationHandler(
        context: Context,
        newMessageIntent: ((messageId: String, channelType: String, channelId: String) -> Intent)? = null,
    ): NotificationHandler = MessagingNotificationHandler(context.applicationContext, newMessageIntent)

    /**
     * Each new message replaces its channel's single notification, which shows only that message's
     * text; the library's default handler on newer Android versions builds messaging-style
     * notifications instead.
     */
    private class MessagingNotificationHandler(
        private val context: Context,
        private val newMessageIntent: ((String, String, String) -> Intent)?,
    ) : NotificationHandler {
        private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        private val shown = mutableSetOf<String>()

        override fun showNotification(channel: Channel, message: Message) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Chat messages", NotificationManager.IMPORTANCE_DEFAULT),
                )
            }
            val intent = newMessageIntent?.invoke(message.id, channel.type, channel.id)
                ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(channel.name.ifBlank { message.user.name })
                .setContentText(message.text)
                .setAutoCancel(true)
            if (intent != null) {
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        context, channel.cid.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            }
            manager.notify(channel.cid, channel.cid.hashCode(), builder.build())
            synchronized(shown) { shown.add(channel.cid) }
        }

        override fun dismissChannelNotifications(channelType: String, channelId: String) {
            val cid = "$channelType:$channelId"
            manager.cancel(cid, cid.hashCode())
            synchronized(shown) { shown.remove(cid) }
        }

        override fun dismissAllNotifications() {
            val cids = synchronized(shown) { shown.toList().also { shown.clear() } }
            cids.forEach { manager.cancel(it, it.hashCode()) }
        }
    }

    private const val CHANNEL_ID = "stream_chat_messages"
}
