/*
 * Hilt module in the singleton component that builds the app's one NotificationBuilder. It
 * supplies the Application, Gson, the UserPreferences DataStore, and the notification, message,
 * alarm chat, issue and account repositories.
 */
package app.di2

import android.app.Application
import androidx.datastore.core.DataStore
import com.google.gson.Gson
import com.ixretec.ixretec.notifications.NotificationBuilder
import com.ixretec.ixretec.storage.UserPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import repositories.AccountRepository
import repositories.AlarmChatRepository
import repositories.IssueRepository
import repositories.MessageRepository
import repositories.NotificationRepository
import repositories.NotificationsRepository

/**
 * AppModule's provider of the push notification builder, apart until NotificationBuilder builds.
 */
@Module
@InstallIn(SingletonComponent::class)
object NotificationModule {
    @Singleton
    @Provides
    fun provideNotificationsManager(
        app: Application,
        gson: Gson,
        notRepo: NotificationRepository,
        infoNotRepo: NotificationsRepository,
        msgRepo: MessageRepository,
        chatRepo: AlarmChatRepository,
        accountRepository: AccountRepository,
        issueReportingRepository: IssueRepository,
        dataStore: DataStore<UserPreferences>,
    ): NotificationBuilder =
        NotificationBuilder(
            app,
            gson,
            notRepo,
            infoNotRepo,
            msgRepo,
            chatRepo,
            issueReportingRepository,
            accountRepository,
            dataStore,
        )
}
