package app.di2

import android.content.Context
import android.content.Intent
import android.net.Uri
import chatclient.StreamClient
import chatlogging.LogLevel
import collectionutil.CollectionUtil
import com.ixretec.ixretec.activity.MainActivity
import networktype.NetworkType
import offlineplugin.OfflinePluginFactory
import pluginconfig.PluginConfig
import pushnotifications.NotificationConfig
import pushnotifications.NotificationHandlerFactory

object StreamChatClientFactory {
    /**
     * Returns the Stream API key used to initialize the chat client.
     */
    fun getStreamApiKey(): String = "YOUR_STREAM_API_KEY"

    /**
     * Builds the chat client with the offline plugin, push notifications and logging turned off.
     */
    fun createChatClient(context: Context, streamApiKey: String): StreamClient {
        // Built before the client so the builder can register it through withPlugin.
        val pluginFactory =
            OfflinePluginFactory(
                PluginConfig(true, true, true, NetworkType.NOT_ROAMING, false),
                context,
            )

        // The shouldShowNotification predicate always returns false, and no device generators are
        // supplied.
        val clientConfig =
            NotificationConfig(
                deviceGenerators = CollectionUtil.emptyList(),
                shouldShowNotification = { false },
            )

        // Tapping a push notification opens the chat channel in MainActivity
        val notificationConfig =
            NotificationHandlerFactory.createNotificationHandler(
                context,
                { _: String, channelType: String, channelId: String ->
                    Intent(context, MainActivity::class.java)
                        .setData(
                            Uri.parse(
                                "sampleapp://chat/channel/$channelType:$channelId?origin=push_notification",
                            ),
                        )
                },
            )

        // notifications takes the NotificationConfig first and the handler second, matching the
        // argument order below.
        return StreamClient.Builder(streamApiKey, context)
            .withPlugin(pluginFactory)
            .notifications(clientConfig, notificationConfig)
            .logLevel(LogLevel.NOTHING)
            .build()
    }
}
