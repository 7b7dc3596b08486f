/*
 * Turns incoming push payloads into Android notifications and returns them to the caller without
 * posting them. One createNotification overload handles alarm chat messages (ChatMessageDTO); the
 * other handles general notifications chosen by their contentKey. Each overload puts a fresh
 * NotificationCompat.Builder on the channel for the event into the shared mBuilder field, stores
 * the push in the local repositories, and then sets title, text, style and a deep-link
 * PendingIntent into main_graph before building. The helpers that touch mBuilder only work after
 * an overload has assigned it, and the five channel ids they use are created once in init.
 */
package com.ixretec.ixretec.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.navigation.NavDeepLinkBuilder
import app.di.FilterBookingDirections
import app.di.NavigationActions
import app.di.RequestSubmissionDirections
import app.di.StorebanDirections
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.storage.UserPreferences
import com.ixretec.ixretec.ui.alarm.AlarmChatFragmentDirections
import com.ixretec.ixretec.ui.alarm.AlarmHelpFragmentDirections
import com.ixretec.ixretec.ui.alarm.AlarmListFragmentDirections
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.util.HtmlUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import model.PushNotification
import java.util.Date
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.flow.first
import repositories.AccountRepository
import repositories.AlarmChatRepository
import repositories.IssueRepository
import repositories.MessageRepository
import repositories.NotificationRepository
import repositories.NotificationsRepository

/**
 * Holds one shared builder that each createNotification call overwrites. Results carry a fixed id:
 * 2 for alarm chat and 1 for general notifications. A caller posting with that id replaces the
 * earlier notification of the same kind rather than adding another.
 */
class NotificationBuilder(
    private val context: Context,
    private val gson: Gson,
    private val notificationRepository: NotificationRepository,
    private val infoMessageRepository: NotificationsRepository,
    private val messageRepository: MessageRepository,
    private val alarmChatRepository: AlarmChatRepository,
    private val issueRepository: IssueRepository,
    private val accountRepository: AccountRepository,
    private val dataStore: DataStore<UserPreferences>
) {
    /**
     * Both createNotification overloads reassign this before any helper reads it. Calling
     * buildAlarmNotification, setupCommonExtras or applyInboxStyle earlier throws
     * UninitializedPropertyAccessException. Two calls running at once on one instance would write
     * to the same builder.
     */
    private lateinit var mBuilder: NotificationCompat.Builder
    /**
     * Bound to the application context so image loads are not tied to any activity lifecycle.
     * Assigned in init, because a val without an initializer must be set there.
     */
    private val glide: RequestManager
    /**
     * Passed to ContextCompat.getColor as a color resource id wherever an accent or light color is
     * needed, for builders and channels alike.
     */
    private val colorRes = 2131099779
    /**
     * Filled lazily by getNotificationManager. The only reads in this class go through that
     * method.
     */
    private var notificationManager: NotificationManager? = null

    companion object

    // Notification types that refer to a message whose attachments can be shown
    private fun isMessageNotification(notification: Notification) =
        listOf(
            "message.alert",
            "message.group.save",
            "message.goup.member.save",
            "message.group.supernotification",
            "message.ixretec.supernotification",
        ).contains(notification.contentKey)

    /**
     * Pairs a built notification with the id the caller should post it under.
     * createNotification(data, msg) always uses 2 and createNotification(data, notification)
     * always uses 1.
     */
    data class NotificationWithId(
        val id: Int,
        val notification: android.app.Notification,
    )

    /**
     * Glide is assigned before createChannels runs. Channels are registered on every construction;
     * re-registering an existing id does not reset the sound or vibration Android already stores
     * for that channel.
     */
    init {
        glide = Glide.with(context.applicationContext)
        createChannels()
    }

    /**
     * Looks up the system service once and caches it. The non-null assertion below cannot fail
     * once the assignment above has run and the lookup returned a NotificationManager.
     */
    private fun getNotificationManager(): NotificationManager {
        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager!!
    }

    /**
     * Matching is exact and in the order of the checks below. Unknown keys fall back to
     * general_activity_channel. message.alert goes to alert_messages_channel.
     */
    private fun channelFor(event: String): String {
        // Keys in this array map to the same channel as the fallback. Example:
        // "message.group.save" returns general_activity_channel, just as an unlisted key like
        // "booking.save" does.
        val messages =
            arrayOf(
                "message.goup.member.save",
                "message.group.partner.save",
                "message.group.save",
                "message.group.supernotification",
                "message.quicklist.save",
            )
        // Replies, votes, event and incident updates go to my_messages_channel. Example:
        // "message.poll.vote" misses the first array and matches here.
        val interactions =
            arrayOf(
                "message.reply.save",
                "message.reply.replied",
                "message.recommend.reply",
                "message.poll.vote",
                "message.event.present",
                "message.event.registeredby",
                "message.event.cancel",
                "message.recommended",
                "message.incident.save",
                "message.incident.status",
            )
        // The only key routed to the high-importance alert channel, whose custom sound is set in
        // createChannels.
        val alerts =
            arrayOf(
                "message.alert",
            )
        // The returned id must match one of the ids registered in createChannels. Posting a
        // notification on an unregistered channel id does not show it on Android 8 and later.
        return when {
            messages.contains(event) -> "general_activity_channel"
            interactions.contains(event) -> "my_messages_channel"
            alerts.contains(event) -> "alert_messages_channel"
            else -> "general_activity_channel"
        }
    }

    // Refreshes the account after an account or company switch
    // (account.company.switch / system.signup.updated)
    private suspend fun handleAccountSwitch() {
        // A failed refresh is logged to Crashlytics and swallowed. The caller still returns null,
        // so no notification appears for a switch either way.
        try {
            accountRepository.refreshAccount()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Exception handleAccountSwitch")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Builds the notification for a new alarm
    // - Opens the alarm chat when tapped
    // - Adds a reply action that opens the alarm chat with the reply panel visible
    private fun buildAlarmNotification(msg: ChatMessageDTO): android.app.Notification {
        // The auto-cancel set here repeats what setupCommonExtras already applied, so tapping the
        // alarm removes it from the shade.
        mBuilder.setTicker("Alarm")
        mBuilder.setAutoCancel(true)
        // The chat's channelId is the key passed to alarmChatFragment in both deep links. It is
        // also the value the open-chat check in createNotification compares against.
        val channelID = msg.channelId
        val name = msg.company.name
        // The title is the company name. The collapsed text is the message with HTML converted,
        // and the expanded BigTextStyle shows the full styled message.
        mBuilder.setContentTitle(HtmlUtils.fromHtml(name))
            .setContentText(HtmlUtils.fromHtml(msg.message))
            .setStyle(NotificationCompat.BigTextStyle().bigText(HtmlUtils.style(msg.message)))

        // Build alarm chat intent
        val resultPendingIntent =
            NavDeepLinkBuilder(context)
                .setGraph(R.navigation.main_graph)
                .setDestination(R.id.alarmChatFragment)
                .setArguments(
                    AlarmChatFragmentDirections.actionToAlarmChatFragment(
                        channelID,
                        "push_notification",
                        2,
                    ).arguments,
                ).createPendingIntent()

        // Build alarm chat intent with reply panel visible
        val replyPendingIntent =
            NavDeepLinkBuilder(context)
                .setGraph(R.navigation.main_graph)
                .setDestination(R.id.alarmChatFragment)
                .setArguments(
                    AlarmChatFragmentDirections.actionToAlarmChatFragment(
                        channelID,
                        "push_notification",
                        2,
                        true,
                    ).arguments,
                ).createPendingIntent()

        // Tapping the body opens the chat normally. The two deep links built above differ only in
        // the trailing true argument passed to actionToAlarmChatFragment.
        mBuilder.setContentIntent(resultPendingIntent)
        // The reply action reuses the alarm icon and opens the same chat through
        // replyPendingIntent.
        mBuilder.addAction(
            R.drawable.ic_alarm,
            context.getString(R.string.broadcast_reply),
            replyPendingIntent,
        )

        // Flags must be changed after build(), because FLAG_INSISTENT is set on the platform
        // Notification rather than through the builder.
        val notification = mBuilder.build()
        // FLAG_INSISTENT is added to whatever flags build() set. With it, the sound repeats until
        // the notification is cancelled or the shade is opened.
        notification.flags = notification.flags or android.app.Notification.FLAG_INSISTENT
        return notification
    }

    // Common builder settings
    private fun setupCommonExtras(data: Bundle) {
        // On Android 8 and later the channel importance decides how intrusive the notification is.
        // This priority only affects older versions.
        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        mBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
        // createNotification(data, msg) sets this same color again right after calling this
        // method.
        mBuilder.setColor(
            ContextCompat.getColor(
                context,
                colorRes,
            ),
        )
        // Dismisses the notification when tapped, for every path that calls this helper.
        mBuilder.setAutoCancel(true)

        // Every notification gets the same delete PendingIntent. The service intent, request code
        // 0 and FLAG_UPDATE_CURRENT all match, so the system reuses one PendingIntent that starts
        // DeleteNotificationIntent when the user swipes a notification away.
        val deleteIntent = Intent(context, DeleteNotificationIntent::class.java)
        mBuilder.setDeleteIntent(
            PendingIntent.getService(
                context,
                0,
                deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ),
        )

        data.getString("sound")
    }

    /**
     * Registers the five channel ids that channelFor and createNotification(data, msg) refer to.
     * Names and descriptions come from string resources, so they follow the device language.
     */
    private fun createChannels() {
        // Channel for regular notifications (General Activity)
        val generalActivityChannelId = "general_activity_channel"
        val generalActivityChannelName = context.getString(R.string.general_activity_channel_name)
        val generalActivityChannelDescription = context.getString(R.string.general_activity_channel_description)
        val generalActivityChannel =
            NotificationChannel(
                generalActivityChannelId,
                generalActivityChannelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        generalActivityChannel.description = generalActivityChannelDescription
        // PRIVATE hides this channel's content on a secure lock screen. The my_messages, alert and
        // alarm channels below use PUBLIC and show full content there.
        generalActivityChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
        generalActivityChannel.lightColor =
            ContextCompat.getColor(
                context,
                colorRes,
            )
        // Registration happens through the cached manager, so the system service is looked up only
        // once for all five channels.
        getNotificationManager().createNotificationChannel(generalActivityChannel)

        // Add channel for reply/mention notifications (My Messages)
        val myMessagesChannelId = "my_messages_channel"
        val myMessagesChannelName = context.getString(R.string.my_messages_channel_name)
        val myMessagesChannelDescription = context.getString(R.string.my_messages_channel_description)
        val myMessagesChannel =
            NotificationChannel(
                myMessagesChannelId,
                myMessagesChannelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        myMessagesChannel.description = myMessagesChannelDescription
        // Replies and mentions are shown in full on the lock screen, unlike general activity.
        myMessagesChannel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        myMessagesChannel.lightColor =
            ContextCompat.getColor(
                context,
                colorRes,
            )
        getNotificationManager().createNotificationChannel(myMessagesChannel)

        // Add channel for Alert messages
        val channelIdAlert = "alert_messages_channel"
        val channelNameAlert = context.getString(R.string.alert_messages_channel_name)
        val channelDescriptionAlert = context.getString(R.string.alert_messages_channel_description)
        // High importance allows heads-up display. Only this alert channel and alarm_channel use
        // it.
        val importanceAlert = NotificationManager.IMPORTANCE_HIGH
        val channelAlert = NotificationChannel(channelIdAlert, channelNameAlert, importanceAlert)
        channelAlert.description = channelDescriptionAlert
        // The custom alert sound is attached to the channel itself, not to individual
        // notifications, so every post on this channel plays it.
        channelAlert.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        // Set custom sound for alert notifications
        channelAlert.setSound(
            Uri.parse("android.resource://${context.packageName}/${R.raw.alert}"),
            AudioAttributes
                .Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(),
        )
        // Only the light color is set here. Lights and vibration stay at the channel defaults for
        // this channel.
        channelAlert.lightColor =
            ContextCompat.getColor(
                context,
                colorRes,
            )
        getNotificationManager().createNotificationChannel(channelAlert)

        // Channel for alarms
        val shortDuration = 200L
        val milliSeconds = 500L
        val alarmVibration =
            longArrayOf(
                0L,
                shortDuration,
                shortDuration,
                shortDuration,
                shortDuration,
                shortDuration,
                milliSeconds,
                milliSeconds,
                shortDuration,
                milliSeconds,
                shortDuration,
                milliSeconds,
                milliSeconds,
                shortDuration,
                shortDuration,
                shortDuration,
                shortDuration,
                shortDuration,
                1000,
            )
        // This id is the one createNotification(data, msg) picks for CREATE_ALARM messages.
        val alarmChannelId = "alarm_channel"
        val alarmChannelName = context.getString(R.string.alarm_channel_name)
        val alarmChannelDescription = context.getString(R.string.alarm_channel_description)
        val channelAlarm =
            NotificationChannel(
                alarmChannelId,
                alarmChannelName,
                NotificationManager.IMPORTANCE_HIGH,
            )
        channelAlarm.description = alarmChannelDescription
        channelAlarm.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        // The vibration pattern only applies to alarm_channel. The USAGE_ALARM attributes below
        // also make the sound play as an alarm stream rather than a notification stream.
        channelAlarm.vibrationPattern = alarmVibration
        // Set custom sound for alarms
        channelAlarm.setSound(
            Uri.parse("android.resource://${context.packageName}/${R.raw.alarm}"),
            AudioAttributes
                .Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(),
        )
        channelAlarm.lightColor =
            ContextCompat.getColor(
                context,
                colorRes,
            )
        // The alarm chat channel below uses default importance, so follow-up chat messages are
        // quieter than the alarm itself.
        getNotificationManager().createNotificationChannel(channelAlarm)

        // Channel for alarm chat messages
        val chatChannelId = "alarm_chat_channel"
        val chatChannelName = context.getString(R.string.alarm_chat_channel_name)
        val chatChannelDescription = context.getString(R.string.alarm_chat_channel_name)
        val channelChat =
            NotificationChannel(
                chatChannelId,
                chatChannelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        channelChat.description = chatChannelDescription
        // Chat content is hidden on a secure lock screen, like general activity.
        channelChat.lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
        channelChat.lightColor =
            ContextCompat.getColor(
                context,
                colorRes,
            )
        getNotificationManager().createNotificationChannel(channelChat)
    }

    // Builds the summary for multiple
    // notifications, opening the unread messages
    private fun showGroupedNotifications(pushNotifications: List<PushNotification>) {
        // The summary opens the unreadMessage destination with no arguments, whatever the grouped
        // items are.
        val resultPendingIntent =
            NavDeepLinkBuilder(context)
                .setGraph(R.navigation.main_graph)
                .setDestination(R.id.unreadMessage)
                .createPendingIntent()

        applyInboxStyle(pushNotifications, resultPendingIntent)
    }

    // Applies InboxStyle to the
    // notification with provided pending intent
    private fun applyInboxStyle(
        pushNotifications: List<PushNotification>,
        resultPendingIntent: PendingIntent,
    ) {
        // The plural form is picked from pushNotifications.size. Example: 1 selects the "one"
        // quantity and 3 selects "other" in English.
        mBuilder
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.resources.getQuantityString(R.plurals.notification_messages_summary, pushNotifications.size))
            .setNumber(pushNotifications.size)
        // Sets the title to the app name, the text to a plural count, the badge number and the tap
        // target. The counted list is whatever the caller passed.
        mBuilder.setContentIntent(resultPendingIntent)

        // Binding the style to mBuilder here and setting it again below leaves InboxStyle as the
        // builder's style. Any style set earlier is replaced.
        val inbox = NotificationCompat.InboxStyle(mBuilder)
        // Each stored message becomes one styled inbox line, in the order the repository returned
        // them.
        for (pushNotification in pushNotifications) {
            val message = pushNotification.message
            inbox.addLine(HtmlUtils.style(message))
        }

        mBuilder.setStyle(inbox)
    }

    // Saves the notification to the local database
    // - Deserializes chat_message JSON to get the group key
    // - Records: title, message, date, groupKey, and isAlarm flag
    private fun saveNotification(
        data: Bundle,
        isAlarm: Boolean,
    ) {
        // Bundle.getString returns null for a missing key, so a push without title or message is
        // stored with null fields. createdAt is the time of receipt.
        val pushNotification = PushNotification()
        pushNotification.title = data.getString("title")
        pushNotification.message = data.getString("message")
        pushNotification.createdAt = Date()

        // chat_message is optional. When present it is parsed with Gson, and malformed JSON makes
        // fromJson throw out of this method.
        val chat = data.getString("chat_message", null)
        if (chat != null) {
            val chatMessage = gson.fromJson(chat, ChatMessage::class.java)
            // The fifth component of the parsed ChatMessage is stored as chatId. The grouping loop
            // in createNotification(data, msg) compares these chatId values.
            pushNotification.chatId = chatMessage.component5()
        }

        pushNotification.isAlarm = isAlarm

        // The insert happens before either overload queries grouped or pending notifications, in
        // the order the callers use.
        notificationRepository.insertPushNotification(pushNotification)
    }

    // Processes alarm/chat messages
    // - CREATE_ALARM: builds the alarm notification
    // - No notification for the alarm chat that is currently open
    // - ON_MY_WAY, TEXT, CLOSED from other accounts: saved and shown, grouped if there are more
    // - Returns null if notification should not be shown
    suspend fun createNotification(
        data: Bundle,
        msg: ChatMessageDTO,
    ): NotificationWithId? {
        // Only a new alarm goes to the vibrating, alarm-sounding alarm_channel. Every other chat
        // message type uses alarm_chat_channel.
        val channelId =
            if (msg.type ==
                ChatMessage.TypeEnum.CREATE_ALARM
            ) {
                "alarm_channel"
            } else {
                "alarm_chat_channel"
            }

        // A fresh builder replaces whatever the previous call left in mBuilder.
        mBuilder = NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification)
        setupCommonExtras(data)
        mBuilder.setColor(
            ContextCompat.getColor(
                context,
                colorRes,
            ),
        )

        // The chat message is stored before any check, so messages that end up with no
        // notification are still saved.
        alarmChatRepository.insertChatMessageViaNotification(msg)

        // first() suspends until the DataStore yields its current preferences, then stops
        // collecting.
        val userPrefs = dataStore.data.first()
        val openAlarmId = userPrefs.openAlarmId

        // Branch order matters. A CREATE_ALARM message is shown even when its chat is open,
        // because it is matched before the open-chat check.
        return when {
            msg.type == ChatMessage.TypeEnum.CREATE_ALARM -> {
                val notification = buildAlarmNotification(msg)
                NotificationWithId(
                    id = 2,
                    notification = notification,
                )
            }

            // Suppresses the notification when the user is already viewing this alarm chat.
            // Example: openAlarmId "abc" and channelId "abc" give null.
            openAlarmId != null && openAlarmId == msg.channelId -> {
                null
            }

            // This branch only covers ON_MY_WAY, TEXT and CLOSED from an account other than the
            // one fetchAccount returns. Other types, and the user's own messages, fall to the else
            // branch.
            msg.account != accountRepository.fetchAccount() &&
                (
                    msg.type == ChatMessage.TypeEnum.ON_MY_WAY ||
                        msg.type == ChatMessage.TypeEnum.TEXT ||
                        msg.type == ChatMessage.TypeEnum.CLOSED
                ) -> {
                // Ignore messages sent by the current account

                saveNotification(data, true)

                // With more than one stored alarm notification, a single inbox summary is built
                // instead of one message.
                val pushNotifications = notificationRepository.getGroupedNotifications()
                if (pushNotifications != null && pushNotifications.size > 1) {
                    // More notifications: open the chat only if all belong to the same group
                    var currentKey: String? = null
                    // Keeps the first chatId and clears it at the first different one. Example:
                    // [A, A] keeps A and opens chat A, while [A, B, A] clears to null and opens
                    // the alarm list. A null first chatId is overwritten by the next item, so
                    // [null, A] opens chat A.
                    for (pushNotification in pushNotifications) {
                        val key = pushNotification.chatId
                        if (currentKey == null) {
                            currentKey = key
                        } else if (currentKey != key) {
                            currentKey = null
                            break
                        }
                    }

                    // Determine pending intent
                    val stackBuilder = NavDeepLinkBuilder(context).setGraph(R.navigation.main_graph)
                    // A mixed or empty key opens the alarm list. A shared key opens that chat
                    // directly.
                    if (currentKey == null) {
                        stackBuilder
                            .setDestination(R.id.alarmListFragment)
                            .setArguments(
                                AlarmListFragmentDirections
                                    .actionToAlarmListFragment("push_notification", 2)
                                    .arguments,
                            )
                    } else {
                        stackBuilder
                            .setDestination(R.id.alarmChatFragment)
                            .setArguments(
                                AlarmChatFragmentDirections.actionToAlarmChatFragment(
                                    currentKey,
                                    "push_notification",
                                    2,
                                ).arguments,
                            )
                    }

                    // applyInboxStyle sets the title to the app name. The next line overwrites it
                    // with the alarm title.
                    applyInboxStyle(pushNotifications, stackBuilder.createPendingIntent())
                    mBuilder.setContentTitle(context.getString(R.string.alarm_notification_title))
                } else {
                    // Determine pending intent
                    val channelID = msg.channelId
                    // With at most one stored item, tapping opens this message's chat.
                    val resultPendingIntent =
                        NavDeepLinkBuilder(context)
                            .setGraph(R.navigation.main_graph)
                            .setDestination(R.id.alarmChatFragment)
                            .setArguments(
                                AlarmChatFragmentDirections.actionToAlarmChatFragment(
                                    channelID,
                                    "push_notification",
                                    2,
                                ).arguments,
                            ).createPendingIntent()

                    // The body shows company name and message as plain text, with HTML converted.
                    mBuilder
                        .setContentTitle(context.getString(R.string.alarm_notification_title))
                        .setContentText(
                            "${HtmlUtils.fromHtml(msg.company.name)}: ${HtmlUtils.fromHtml(msg.message)}",
                        )
                    mBuilder.setContentIntent(resultPendingIntent)
                }
                // Id 2 is shared by the alarm and alarm-chat results, so a posted alarm-chat
                // notification replaces a posted alarm under the same id.
                val notification = mBuilder.build()
                NotificationWithId(
                    id = 2,
                    notification = notification,
                )
            }

            else -> {
                // Returns no notification, but the message was already stored above.
                null
            }
        }
    }

    /**
     * Handles general pushes. The contentKey decides the channel, the tap target and whether a
     * message attachment is fetched for a picture.
     */
    suspend fun createNotification(
        data: Bundle,
        notification: Notification,
    ): NotificationWithId? {
        // Logs the full notification to Crashlytics before any handling, including for account
        // switches.
        FirebaseCrashlytics.getInstance().log(notification.toString())
        when (notification.contentKey) {
            "account.company.switch", "system.signup.updated" -> {
                // Account and signup changes only refresh the account and never produce a
                // notification or a saved push.
                handleAccountSwitch()

                return null
            }

            else -> {
                // Unknown keys land on general_activity_channel through channelFor.
                val channelId = channelFor(notification.contentKey)
                mBuilder = NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification)
                mBuilder.setColor(
                    ContextCompat.getColor(
                        context,
                        colorRes,
                    ),
                )

                // The push is stored before pending notifications are queried below.
                saveNotification(data, false)

                // Add notification to
                //  the dedicated database structure
                infoMessageRepository.addNotification(notification)

                // Common extras come after the color here, the reverse of the alarm overload.
                setupCommonExtras(data)

                // More than one pending item gives an inbox summary that opens unread messages.
                // The per-key routing below is skipped in that case.
                val pendingNotifications = notificationRepository.getPendingNotifications()
                if (pendingNotifications != null && pendingNotifications.size > 1) {
                    // NOTIFICATION GROUP
                    showGroupedNotifications(pendingNotifications)
                } else {
                    // Single Notification
                    val customParam = data.getString("custom")
                    // The non-null assertions throw NullPointerException if the payload lacks
                    // title or message.
                    mBuilder
                        .setContentTitle(HtmlUtils.fromHtml(data.getString("title")!!))
                        .setContentText(HtmlUtils.style(data.getString("message")!!))

                    // Determine which fragment to open based on notification content
                    if (notification.contentKey.contains("turnover")) {
                        // The key checks use substring matching in a fixed order, so a key
                        // containing both "turnover" and "booking" routes to turnover.
                        val resultPendingIntent =
                            NavDeepLinkBuilder(context).setGraph(R.navigation.main_graph)
                        // An empty or missing custom value still opens turnover_nav_entry, just
                        // without a report argument.
                        if (customParam != null && customParam != "") {
                            resultPendingIntent.setDestination(R.id.turnover_nav_entry).setArguments(
                                NavigationActions.viewTurnoverReport(
                                    customParam,
                                    "push_notification",
                                ).arguments,
                            )
                        } else {
                            resultPendingIntent.setDestination(R.id.turnover_nav_entry)
                        }
                        mBuilder.setContentIntent(resultPendingIntent.createPendingIntent())
                    } else if (notification.contentKey.contains("booking")) {
                        val resultPendingIntent =
                            NavDeepLinkBuilder(context).setGraph(R.navigation.main_graph)
                        // Without a booking id, booking keys fall back to unread messages rather
                        // than the booking screen.
                        if (customParam != null && customParam != "") {
                            resultPendingIntent.setDestination(R.id.bookingFragment).setArguments(
                                FilterBookingDirections
                                    .singleBooking(
                                        customParam,
                                        "push_notification",
                                    ).arguments,
                            )
                        } else {
                            resultPendingIntent.setDestination(R.id.unreadMessage)
                        }
                        mBuilder.setContentIntent(resultPendingIntent.createPendingIntent())
                    } else if (notification.contentKey.contains("requests")) {
                        val resultPendingIntent =
                            NavDeepLinkBuilder(context).setGraph(R.navigation.main_graph)
                        // Requests follow the same rule: the submission view needs an id,
                        // otherwise unread messages open.
                        if (customParam != null && customParam != "") {
                            resultPendingIntent.setDestination(R.id.requestFragment).setArguments(
                                RequestSubmissionDirections
                                    .requestSubmissionView(customParam, "push_notification")
                                    .arguments,
                            )
                        } else {
                            resultPendingIntent.setDestination(R.id.unreadMessage)
                        }
                        mBuilder.setContentIntent(resultPendingIntent.createPendingIntent())
                    } else if (notification.contentKey.contains("storeban.save") ||
                        notification.contentKey.contains("horecaban.save")
                    ) {
                        val resultPendingIntent =
                            NavDeepLinkBuilder(context).setGraph(R.navigation.main_graph)
                        if (customParam != null && customParam != "") {
                            // The storeban view arguments are attached to the home destination.
                            resultPendingIntent.setDestination(R.id.home).setArguments(
                                StorebanDirections
                                    .storebanView(customParam)
                                    .arguments,
                            )
                        } else {
                            resultPendingIntent.setDestination(R.id.unreadMessage)
                        }
                        mBuilder.setContentIntent(resultPendingIntent.createPendingIntent())
                    } else if (customParam != null && customParam != "") {
                        // Any other key with a custom value opens that message. A value starting
                        // with "37" routes to issueFragment, for example "37x" opens an issue and
                        // "12x" opens a message.
                        val deepLinkBuilder =
                            if (customParam.startsWith("37")) {
                                // Issue notification (type 37)
                                NavDeepLinkBuilder(context)
                                    .setGraph(R.navigation.main_graph)
                                    .setDestination(R.id.issueFragment)
                                    .setArguments(
                                        bundleOf(
                                            "messageId" to customParam,
                                            "origin" to MessageFragment.Origin.PUSH_NOTIFICATION,
                                            "scrollToReplies" to notification.contentKey.startsWith("message.reply"),
                                        ),
                                    )
                            } else {
                                // Normal message
                                NavDeepLinkBuilder(context)
                                    .setGraph(R.navigation.main_graph)
                                    .setDestination(R.id.messageFragment)
                                    .setArguments(
                                        bundleOf(
                                            "messageId" to customParam,
                                            "origin" to MessageFragment.Origin.PUSH_NOTIFICATION,
                                            "scrollToReplies" to notification.contentKey.startsWith("message.reply"),
                                        ),
                                    )
                            }
                        // Both setContentIntent calls pass the same PendingIntent. The extras mark
                        // the notification with notificationId 1.
                        val pendingIntent = deepLinkBuilder.createPendingIntent()
                        mBuilder.setContentIntent(pendingIntent)
                        mBuilder.addExtras(bundleOf("notificationId" to 1))
                        mBuilder.setContentIntent(pendingIntent)
                    } else {
                        // Keys starting with "alarm.list" open the alarm help screen with argument
                        // 1. Every other key without a custom value opens unread messages.
                        if (notification.contentKey.startsWith("alarm.list")) {
                            val pendingIntent =
                                NavDeepLinkBuilder(context)
                                    .setGraph(R.navigation.main_graph)
                                    .setDestination(R.id.alarmHelpFragment)
                                    .setArguments(
                                        AlarmHelpFragmentDirections.actionToAlarmHelpFragment(
                                            1,
                                            "push_notification",
                                        ).arguments,
                                    ).createPendingIntent()
                            mBuilder.setContentIntent(pendingIntent)
                        } else {
                            val pendingIntent =
                                NavDeepLinkBuilder(context)
                                    .setGraph(R.navigation.main_graph)
                                    .setDestination(R.id.unreadMessage)
                                    .createPendingIntent()
                            mBuilder.setContentIntent(pendingIntent)
                        }
                    }

                    // Add images to notifications
                    if (customParam != null && isMessageNotification(notification)) {
                        // The same "37" prefix rule picks issueRepository or messageRepository for
                        // fetching the content.
                        val message =
                            if (customParam.startsWith("37")) {
                                // Issue notification (type 37)
                                issueRepository.fetchIssue(customParam)
                            } else {
                                // Normal message
                                messageRepository.fetchMessage(customParam)
                            }
                        // A null result falls through to the plain notification content below.
                        if (message != null) {
                            val attachments = message.attachments
                            // Only the first attachment is checked. Example: a PDF first and an
                            // image second gives text style, not a picture.
                            if (attachments != null && attachments.isNotEmpty() && attachments[0].mimeType.startsWith("image/")) {
                                val bigPicture = NotificationCompat.BigPictureStyle()
                                bigPicture.setBigContentTitle(HtmlUtils.fromHtml(message.title))
                                bigPicture.setSummaryText(
                                    HtmlUtils.style(message.content),
                                )
                                // FutureTarget.get() blocks the calling thread until Glide
                                // finishes loading, so this path waits on the network.
                                try {
                                    val file = attachments[0]
                                    val bmp =
                                        if (file.resizedUrlLarge != null) {
                                            // A prepared large resized URL is loaded as-is.
                                            // Otherwise the original url is fitted through
                                            // fitCenter.
                                            glide
                                                .asBitmap()
                                                .load(file.resizedUrlLarge)
                                                .submit()
                                                .get()!!
                                        } else {
                                            glide
                                                .asBitmap()
                                                .load(file.url)
                                                .fitCenter()
                                                .submit(900, 0)
                                                .get()!!
                                        }
                                    // On an interrupt or load failure the catches below leave the
                                    // style without a bitmap. The title and summary are still
                                    // shown.
                                    bigPicture.bigPicture(bmp)
                                } catch (e: InterruptedException) {
                                    // nothing to do here, image will not show
                                    e.message
                                } catch (e: ExecutionException) {
                                    // nothing to do here, image will not show
                                    e.message
                                }
                                // The picture style replaces any text set earlier for the expanded
                                // view.
                                mBuilder.setStyle(bigPicture)
                            } else {
                                val bigText =
                                    NotificationCompat.BigTextStyle().bigText(
                                        HtmlUtils.style(message.content),
                                    )
                                // Text-only messages show the fetched title and content when
                                // expanded.
                                mBuilder.setStyle(bigText.setBigContentTitle(HtmlUtils.fromHtml(message.title)))
                            }
                        } else {
                            // Without fetched content, the expanded text comes from the push's own
                            // content field.
                            mBuilder.setStyle(
                                NotificationCompat.BigTextStyle().bigText(
                                    HtmlUtils.style(notification.content),
                                ),
                            )
                        }
                    } else {
                        // Used for non-message keys and for pushes without a custom value.
                        val bigText =
                            NotificationCompat.BigTextStyle().bigText(
                                HtmlUtils.style(notification.content),
                            )
                        mBuilder.setStyle(bigText)
                    }
                }

                // Single and grouped general notifications share id 1, so a newer result replaces
                // an older one when posted under that id.
                val notification = mBuilder.build()
                return NotificationWithId(
                    id = 1,
                    notification = notification,
                )
            }
        }
    }
}
