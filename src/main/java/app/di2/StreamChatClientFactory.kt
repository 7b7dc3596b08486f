/*
 * Supplies the application-wide Stream ChatClient to Hilt. The API key is a separate binding named
 * streamApiKey that is injected back into createChatClient, so both @Named qualifiers must match.
 * createChatClient assembles an offline plugin, a notification config and a notification intent
 * handler, then passes them to ChatClient.Builder. Because of @Singleton, the build runs once per
 * component.
 */
package app.di2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixretec.ixretec.activity.MainActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.UploadAttachmentsNetworkType
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.notifications.handler.NotificationHandlerFactory
import io.getstream.chat.android.offline.plugin.configuration.Config
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object StreamChatClientFactory {
    /**
     * Returns the Stream API key used to initialize the chat client.
     */
    @Provides
    @Named("streamApiKey")
    fun getStreamApiKey(): String = "YOUR_STREAM_API_KEY"

    /**
     * Builds the chat client with the offline plugin, push notifications and logging turned off.
     */
    @Provides
    @Singleton
    fun createChatClient(@ApplicationContext context: Context, @Named("streamApiKey") streamApiKey: String): ChatClient {
        // Config's arguments are positional: three true flags, attachment uploads limited to
        // non-roaming networks, then a false flag. Reordering them changes which offline features
        // are switched on.
        val pluginFactory =
            StreamOfflinePluginFactory(
                Config(true, true, true, UploadAttachmentsNetworkType.NOT_ROAMING, false),
                context,
            )

        // An empty deviceGenerators list, together with a shouldShowNotification lambda that
        // returns false for every push, keeps the client from displaying any notification itself.
        val clientConfig =
            NotificationConfig(
                deviceGenerators = emptyList(),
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
                                "ixretec://chat/channel/$channelType:$channelId?origin=push_notification",
                            ),
                        )
                },
            )

        return ChatClient.Builder(streamApiKey, context)
            .withPlugin(pluginFactory)
            .notifications(clientConfig, notificationConfig)
            .logLevel(ChatLogLevel.NOTHING)
            .build()
    }
}
