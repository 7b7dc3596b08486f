package com.ixretec.ixretec

import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The device the app is created on under Robolectric (robolectric.properties names this shadow).
 * Before the application's onCreate builds the app's graph, a browser is installed that answers
 * AppAuth's custom-tabs/VIEW intent, as a phone has one (AppAuth picks its browser once, when the
 * graph builds its AuthorizationService), and the manifest's content providers start, as Android
 * starts them before the application (Robolectric leaves them out; FirebaseInitProvider sets up
 * Firebase). Each test is a new process, so Firebase's apps and Messaging's token store (kept
 * statically, on the application it was first made with) of the one before are dropped, and an
 * uncaught exception is printed as the JVM prints it (Crashlytics hands it on to this handler, and
 * ends the process where there is none).
 */
@Implements(Instrumentation::class)
class DeviceInstrumentation : ShadowInstrumentation() {

    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        installBrowser(app)
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            error.printStackTrace()
        }
        FirebaseApp.clearInstancesForTest()
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        @Suppress("DEPRECATION")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)) }
        reflector(InstrumentationCalls::class.java, realObject).callApplicationOnCreate(app)
    }

    private fun installBrowser(app: Application) {
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = BROWSER_PACKAGE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        val browser = ComponentName(BROWSER_PACKAGE, "$BROWSER_PACKAGE.Browser")
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @ForType(Instrumentation::class)
    interface InstrumentationCalls {
        @Direct
        fun callApplicationOnCreate(app: Application)
    }

    companion object {
        const val BROWSER_PACKAGE = "com.example.browser"
    }
}
