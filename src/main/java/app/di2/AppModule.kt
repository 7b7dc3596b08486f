/*
 * Builds the app-wide object graph for Hilt. One OkHttpClient, with header, auth and logging
 * interceptors, feeds a single Retrofit instance, and every API interface is created from that
 * Retrofit. Every DAO comes from one Room database instance. The same OkHttpClient also backs the
 * Coil image loader, and a proto DataStore holds UserPreferences. Dagger works out the build order
 * from parameter types, so Gson and the client are built before Retrofit, and Retrofit before any
 * API. Most providers are @Singleton and live for the whole process, while the three unscoped ones
 * build a fresh value at each injection.
 */
package app.di2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.Geocoder
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import androidx.room.Room
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.api.services.ChatApi
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.services.InternalReplyApi
import com.ixretec.ixretec.api.services.IssueReportingApi
import com.ixretec.ixretec.api.services.IssuesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.MultiFactorApi
import com.ixretec.ixretec.api.services.ReplyApi
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.api.services.SurveyApi
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.storage.UserPreferences
import com.ixretec.ixretec.util.DialogHelper
import com.google.gson.Gson
import app.download.DownloadCompletionReceiver
import app.messages.AccountDao
import app.messages.AlarmRecipientCompanyDao
import app.messages.ChannelRepository
import app.messages.ChatDao
import app.messages.CompleteMessageDao
import app.messages.DirectoryDao
import app.messages.EnvironmentEventDao
import app.messages.EventDao
import app.messages.EventRegistrationDao
import app.messages.IssueDao
import app.messages.IssueDao2
import app.messages.MemberAccountDao
import app.messages.MemberCompanyDao
import app.messages.NotificationDao
import app.messages.PushNotificationDao
import app.messages.QuickListDao
import app.messages.ReplyDao
import app.messages.SearchResultsDao
import app.messages.ServiceDao
import app.messages.SignupRequestDao
import app.messages.SurveySubmissionDao
import app.messages.TurnoverReportDao
import app.storage.UserPreferencesSerializer
import auth.RetrofitAuthInterceptor
import coil.ImageLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Singleton
    @Provides
    fun provideIssuesDao(db: IxretecDatabase): IssueDao2 = db.issuesDao()

    @Singleton
    @Provides
    fun provideIssueReportingService(retrofit: Retrofit): IssueReportingApi =
        retrofit.create(IssueReportingApi::class.java)

    /**
     * IssueDao2 and IssueDao are distinct types from two different database accessors, so Dagger
     * can bind both by type without needing a qualifier.
     */
    @Singleton
    @Provides
    fun providesIssueReportingDao(db: IxretecDatabase): IssueDao = db.issueReportingDao()

    @Singleton
    @Provides
    fun provideIssuesService(retrofit: Retrofit): IssuesApi =
        retrofit.create(IssuesApi::class.java)

    @Singleton
    @Provides
    fun provideMembersDao(db: IxretecDatabase): MemberCompanyDao = db.membersDao()

    @Singleton
    @Provides
    fun provideMessagesDao(db: IxretecDatabase): CompleteMessageDao = db.messagesDao()

    @Singleton
    @Provides
    fun provideMessagesService(retrofit: Retrofit): MessagesApi =
        retrofit.create(MessagesApi::class.java)

    @Singleton
    @Provides
    fun provideMultiFactorService(retrofit: Retrofit): MultiFactorApi =
        retrofit.create(MultiFactorApi::class.java)

    @Singleton
    @Provides
    fun provideNotificationsDao(db: IxretecDatabase): NotificationDao = db.notifcationsDao()

    @Singleton
    @Provides
    fun provideNotificationManager(app: Application): NotificationManager =
        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Every Retrofit API and the image loader share this client, so its timeouts and interceptors
     * apply to each request sent through either of them.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(authInterceptor: RetrofitAuthInterceptor): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        // Connect, read and write each get 60 seconds, so a stalled phase of a call fails with a
        // timeout only after a full minute without progress.
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        // Application interceptors run in the order they are added. HeaderInterceptor goes first,
        // the auth interceptor then sees the request with those headers, and logging runs last,
        // after both have changed the request. BASIC level logs only the request and response
        // lines, not headers or bodies.
        okHttpClientBuilder
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(authInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BASIC) })
        return okHttpClientBuilder.build()
    }

    @Singleton
    @Provides
    fun providePlatformNotificationDao(db: IxretecDatabase): PushNotificationDao = db.platformNotificationDao()

    @Singleton
    @Provides
    fun provideProtoStore(
        @ApplicationContext appContext: Context,
        s: UserPreferencesSerializer,
    ): DataStore<UserPreferences> =
        DataStoreFactory.create(
        serializer = s,
        corruptionHandler = ReplaceFileCorruptionHandler {
            it.message
            // When the serializer reports the stored file as corrupt, this handler writes and
            // returns a default UserPreferences(). Every saved preference is lost, but the read
            // does not fail.
            UserPreferences()
        },
        produceFile = { appContext.dataStoreFile("dataStore") },
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    @Singleton
    @Provides
    fun provideQuicklistDao(db: IxretecDatabase): QuickListDao = db.quicklistDao()

    @Singleton
    @Provides
    fun provideRecipientsDao(db: IxretecDatabase): AlarmRecipientCompanyDao = db.recipientsDao()

    @Singleton
    @Provides
    fun provideRepliesDao(db: IxretecDatabase): ReplyDao = db.repliesDao()

    @Singleton
    @Provides
    fun provideReplyService(retrofit: Retrofit): ReplyApi =
        retrofit.create(ReplyApi::class.java)

    /**
     * The base URL is the api_url resource with /api/v2/ appended, and Retrofit requires that
     * trailing slash. Relative paths in the service interfaces resolve under it, while paths
     * starting with / would drop the /api/v2 segment. Bodies are converted with the shared Gson
     * through CustomGsonConverterFactory.
     */
    @Singleton
    @Provides
    fun provideRetrofit(app: Application, gson: Gson, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl("${app.resources.getString(R.string.api_url)}/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()

    @Singleton
    @Provides
    fun provideSearchDao(db: IxretecDatabase): SearchResultsDao = db.searchDao()

    @Singleton
    @Provides
    fun provideServicesService(retrofit: Retrofit): ServicesApi =
        retrofit.create(ServicesApi::class.java)

    @Singleton
    @Provides
    fun provideServicesDao(db: IxretecDatabase): ServiceDao = db.servicesDao()

    @Singleton
    @Provides
    fun provideSignupService(retrofit: Retrofit): SignupApi =
        retrofit.create(SignupApi::class.java)

    @Singleton
    @Provides
    fun provideSignupRequestDao(db: IxretecDatabase): SignupRequestDao = db.signupRequestDao()

    @Singleton
    @Provides
    fun provideSurveyService(retrofit: Retrofit): SurveyApi =
        retrofit.create(SurveyApi::class.java)

    @Singleton
    @Provides
    fun provideSurveyDao(db: IxretecDatabase): SurveySubmissionDao = db.surveyDao()

    @Singleton
    @Provides
    fun provideAccountService(retrofit: Retrofit): AccountApi =
        retrofit.create(AccountApi::class.java)

    @Singleton
    @Provides
    fun provideTargetingService(retrofit: Retrofit): TargetingApi =
        retrofit.create(TargetingApi::class.java)

    @Singleton
    @Provides
    fun provideAccountDao(db: IxretecDatabase): AccountDao = db.accountDao()

    /**
     * Unscoped, so each injection builds a new DefaultStrings that reads the four strings from
     * resources at that moment.
     */
    @Provides
    fun provideTargetingStrings(app: Application) = app.run {
        TargetingViewModel.DefaultStrings(
            allUsers = getString(R.string.all_users),
            allUsersInChannel = getString(R.string.all_users_in_channel),
            startSentenceIncluding = getString(R.string.start_sentence_including),
            startSentenceExcluding = getString(R.string.start_sentence_excluding),
        )
    }

    @Singleton
    @Provides
    fun provideAccountMemberDao(db: IxretecDatabase): MemberAccountDao = db.accountMemberDao()

    @Singleton
    @Provides
    fun provideTimelineService(retrofit: Retrofit): TimelineApi =
        retrofit.create(TimelineApi::class.java)

    @Singleton
    @Provides
    fun provideAlarmService(retrofit: Retrofit): AlarmApi =
        retrofit.create(AlarmApi::class.java)

    @Singleton
    @Provides
    fun provideTurnoverDao(db: IxretecDatabase): TurnoverReportDao = db.turnoverDao()

    /**
     * Exposes the raw api_url resource under the ApiHost qualifier, without the /api/v2/ suffix
     * that provideRetrofit adds. provideBaseUrlHolder consumes it.
     */
    @Singleton
    @Provides
    @ApiHost
    fun provideApiHost(@dagger.hilt.android.qualifiers.ApplicationContext context: Context) = context.getString(R.string.api_url)

    @Singleton
    @Provides
    fun provideBookingService(retrofit: Retrofit): BookingApi =
        retrofit.create(BookingApi::class.java)

    @Provides
    @Named("brandId")
    fun provideAppName(app: Application): String = app.resources.getString(R.string.app_name)

    @Singleton
    @Provides
    fun provideChannelDao(db: IxretecDatabase): ChannelRepository = db.channelDao()

    @Singleton
    @Provides
    fun provideChatService(retrofit: Retrofit): ChatApi =
        retrofit.create(ChatApi::class.java)

    @Singleton
    @Provides
    fun provideChatDao(db: IxretecDatabase): ChatDao = db.chatDao()

    /**
     * Reuses the shared OkHttpClient, so image downloads carry the same added headers, pass
     * through the auth interceptor, and share its timeouts and connection pool.
     */
    @Singleton
    @Provides
    fun provideImageLoader(
        @ApplicationContext appContext: Context,
        okHttpClient: OkHttpClient,
    ): ImageLoader = ImageLoader.Builder(appContext).okHttpClient(okHttpClient).build()

    @Singleton
    @Provides
    fun provideCompanyService(retrofit: Retrofit): CompanyApi =
        retrofit.create(CompanyApi::class.java)

    /**
     * Renaming "ixretec.db" would open a fresh empty database and leave the existing data unread.
     * Every DAO below comes from this single instance.
     */
    @Singleton
    @Provides
    fun provideDatabase(app: Application): IxretecDatabase =
        Room
            .databaseBuilder(app, IxretecDatabase::class.java, "ixretec.db")
            .fallbackToDestructiveMigration()
            .build()

    @Singleton
    @Provides
    fun provideDiscountsService(retrofit: Retrofit): DiscountsApi =
        retrofit.create(DiscountsApi::class.java)

    @Singleton
    @Provides
    fun provideEnvironmentDao(db: IxretecDatabase): EnvironmentEventDao = db.environmentDao()

    /**
     * Receives the host through the ApiHost qualifier, so DialogHelper gets the same string that
     * provideApiHost reads.
     */
    @Provides
    @Singleton
    fun provideBaseUrlHolder(@ApiHost baseUrl: String): DialogHelper = DialogHelper(baseUrl)

    @Singleton
    @Provides
    fun provideEventRegistrationDao(db: IxretecDatabase): EventRegistrationDao = db.eventRegistrationDao()

    @Singleton
    @Provides
    fun provideEventsService(retrofit: Retrofit): EventsApi =
        retrofit.create(EventsApi::class.java)

    @Singleton
    @Provides
    fun provideEventsDao(db: IxretecDatabase): EventDao = db.eventsDao()

    @Singleton
    @Provides
    fun provideConnectivityMonitor(app: Application): DownloadCompletionReceiver =
        DownloadCompletionReceiver(app)

    @Singleton
    @Provides
    fun provideFilesApi(retrofit: Retrofit): FilesApi =
        retrofit.create(FilesApi::class.java)

    @Singleton
    @Provides
    fun provideFilesDao(db: IxretecDatabase): DirectoryDao = db.filesDao()

    /**
     * Unscoped, so each injection gets a new Geocoder bound to the application context and the
     * default locale.
     */
    @Provides
    fun provideGeocoder(app: Application): Geocoder = Geocoder(app)

    @Singleton
    @Provides
    fun provideCommunityApi(retrofit: Retrofit): CommunityApi =
        retrofit.create(CommunityApi::class.java)

    /**
     * A single Gson shared by the Retrofit converter in provideRetrofit; its settings come from
     * ConfiguredGsonBuilder.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson = ConfiguredGsonBuilder().builder.create()

    @Singleton
    @Provides
    fun provideInternalReplyApi(retrofit: Retrofit): InternalReplyApi =
        retrofit.create(InternalReplyApi::class.java)

    /**
     * Adds the JSON Accept header, a fixed User-Agent and the device's current language tag to
     * every request that passes through the shared client.
     */
    private class HeaderInterceptor : Interceptor {
        // addHeader appends rather than replaces, so a request that already declares one of these
        // headers ends up sending both values. Locale.getDefault() is read on each call, so a
        // language change takes effect on the next request without rebuilding the client.
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.run {
                val request = this.request()
                // proceed hands the rebuilt request to the next interceptor, the auth interceptor,
                // and the response it returns is passed back unchanged.
                proceed(
                    request
                        .newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("User-Agent", "SampleAppAndroid/4.9.0")
                        .addHeader("Accept-Language", Locale.getDefault().toLanguageTag())
                        .method(request.method, request.body)
                        .build(),
                )
            }
        }
    }
}
