// Stand-in for io.getstream.chat.android.client.notifications.handler.NotificationConfig (Stream
// Chat Android v5, not served here): whether and when new-message notifications are shown.
package io.getstream.chat.android.client.notifications.handler

data class NotificationConfig(
    val pushNotificationsEnabled: Boolean = true,
    val deviceGenerators: List<PushDeviceGenerator> = listOf(),
    val shouldShowNotification: () -> Boolean = { true },
)
