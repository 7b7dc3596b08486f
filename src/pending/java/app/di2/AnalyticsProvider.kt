package app.di2

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import firebaseaccess.FirebaseRoot
import remoteconfigaccess.RemoteConfigAccess

class AnalyticsProvider {
    /**
     * getInstance hands back the app-wide analytics instance, so repeated calls are cheap.
     */
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Reads from FirebaseRoot.instance rather than any passed context.
     */
    fun provideRemoteConfig(): FirebaseRemoteConfig = RemoteConfigAccess.remoteConfig(FirebaseRoot.instance)
}
