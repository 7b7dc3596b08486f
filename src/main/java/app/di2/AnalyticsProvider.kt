/*
 * Registers Firebase services and a multibound set of screen loggers with Hilt's application-wide
 * component. The two Firebase providers hand out library-managed instances. Each @IntoSet method
 * takes a feature class Dagger can already build and returns it typed as ScreenEventLogger, so
 * Dagger gathers them all into one injectable Set<ScreenEventLogger>. Adding or removing a logger
 * only means adding or removing an @IntoSet method here, with no change to whatever consumes the
 * set.
 */
package app.di2

import android.content.Context
import app.navigation.ScreenEventLogger
import app.navigation.DestinationEventLogger
import com.ixretec.ixretec.ui.booking.BookingDeepLinkResolver
import com.ixretec.ixretec.ui.chat.ChatDestinationArgsMapper
import com.ixretec.ixretec.ui.footfall.FootfallNavigationHandler
import com.ixretec.ixretec.ui.forms.RequestFormsDestinationMapper
import com.ixretec.ixretec.ui.turnover.TurnoverScreenResolver
import navigation.DestinationMapper
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.ixretec.ixretec.ui.discounts.DiscountDestinationResolver
import com.ixretec.ixretec.ui.issuereporting.IssueReportingDestinationMapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsProvider {
    /**
     * This binding is unscoped, so Dagger calls it on every injection;
     * FirebaseAnalytics.getInstance returns the same shared instance each time, so callers still
     * share one object.
     */
    @Provides
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Reads from the default Firebase app rather than any passed context.
     */
    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

    // The screen loggers AnalyticsNavigationListener asks in turn.
    @Provides
    @IntoSet
    fun provideDestinationLogger(logger: DestinationEventLogger): ScreenEventLogger = logger

    /**
     * Returning the parameter as ScreenEventLogger compiles only if
     * IssueReportingDestinationMapper implements that interface. None of these methods adds a
     * scope, so each contributed logger keeps whatever scope its own class declares.
     */
    @Provides
    @IntoSet
    fun provideIssueReportingLogger(logger: IssueReportingDestinationMapper): ScreenEventLogger = logger

    @Provides
    @IntoSet
    fun provideDiscountLogger(logger: DiscountDestinationResolver): ScreenEventLogger = logger

    @Provides
    @IntoSet
    fun provideBookingLogger(logger: BookingDeepLinkResolver): ScreenEventLogger = logger

    @Provides
    @IntoSet
    fun provideChatLogger(logger: ChatDestinationArgsMapper): ScreenEventLogger = logger

    @Provides
    @IntoSet
    fun provideTurnoverLogger(logger: TurnoverScreenResolver): ScreenEventLogger = logger

    @Provides
    @IntoSet
    fun provideFootfallLogger(logger: FootfallNavigationHandler): ScreenEventLogger = logger

    @Provides
    @IntoSet
    fun provideRequestFormsLogger(logger: RequestFormsDestinationMapper): ScreenEventLogger = logger

    @Provides
    @IntoSet
    fun provideDigitalKeyLogger(logger: DestinationMapper): ScreenEventLogger = logger
}
