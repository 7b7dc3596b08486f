/*
 * Receives Firebase Cloud Messaging pushes, turns them into system notifications, and registers
 * refreshed device tokens. A message must pass the filter first. Its JSON payload under
 * info_message or chat_message is then parsed with Gson and handed to the notification builder
 * together with all data fields as a Bundle. The builder's result is posted under its own id. A
 * new token is registered only when the current auth state is authorized.
 */
package com.ixretec.ixretec.notifications

import android.app.NotificationManager
import android.os.Bundle
import auth.AuthenticationRepository
import auth.DeviceTokenManager
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Notification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import filter.RemoteMessageFilter
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint(FirebaseMessagingService::class)
class GcmListenerService : Hilt_GcmListenerService() {
    /**
     * Copies every data entry into a Bundle as a string extra, keeping the keys unchanged.
     */
    private fun Map<String, String>.toBundle(): Bundle {
        val bundle = Bundle()
        forEach {
            bundle.putString(it.key, it.value)
        }
        return bundle
    }

    @Inject lateinit var notificationBuilder: NotificationBuilder
    @Inject lateinit var gson: Gson
    @Inject lateinit var authRepository: AuthenticationRepository
    @Inject lateinit var tokenManager: DeviceTokenManager

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        try {
            // Messages the filter rejects are dropped before any parsing or notification work.
            if (RemoteMessageFilter.isFiltered(remoteMessage)) {
                return
            }

            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val infoMessageData = data["info_message"]
            val chatMessageData = data["chat_message"]

            // Blocks the callback thread until the notification is built and posted.
            runBlocking {
                // An info_message payload takes precedence, and chat_message is read only when
                // info_message is absent.
                val result = if (infoMessageData == null) {
                    when {
                        chatMessageData != null -> {
                            val chatMessage = gson.fromJson(chatMessageData, ChatMessageDTO::class.java)
                            notificationBuilder.createNotification(
                                data.toBundle(),
                                chatMessage
                            )
                        }
                        else -> {
                            // With neither key present, nothing is shown.
                            null
                        }
                    }
                } else {
                    val notification = gson.fromJson(infoMessageData, Notification::class.java)
                    notificationBuilder.createNotification(
                        data.toBundle(),
                        notification
                    )
                }

                if (result != null) {
                    // Posting with an id already in use replaces the earlier notification with
                    // that id.
                    notificationManager.notify(
                        result.id,
                        result.notification
                    )
                }
            }
        } catch (ex: IllegalStateException) {
            // The message is dropped when it cannot be turned into a notification
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        runBlocking {
            // first() reads the current auth state once. When it is not authorized, the new token
            // is not registered.
            val isLoggedIn = authRepository.authStateFlow.first().isAuthorized
            if (isLoggedIn) {
                tokenManager.registerToken(token)
            }
        }
    }

    companion object {
        val TAG = GcmListenerService::class.java.simpleName
    }
}
