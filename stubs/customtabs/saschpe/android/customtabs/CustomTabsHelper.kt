// Stand-in for saschpe.android.customtabs.CustomTabsHelper (the saschpe customtabs helper, v3; not
// served here), on androidx.browser's custom tabs: binds the custom-tabs service of the browser
// that offers one, warms it up, and opens URLs in a custom tab or through a fallback.
package saschpe.android.customtabs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

class CustomTabsHelper {
    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null

    /** Opens a URL when no browser offers custom tabs. */
    interface CustomTabFallback {
        fun openUri(context: Context, uri: Uri)
    }

    /** Binds the custom-tabs service of the browser that offers one; does nothing without one. */
    fun bindCustomTabsService(activity: Activity) {
        if (client != null) return
        val packageName = CustomTabsClient.getPackageName(activity, null) ?: return
        val serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
                client = customTabsClient
                customTabsClient.warmup(0L)
                session = customTabsClient.newSession(null)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                client = null
                session = null
            }
        }
        connection = serviceConnection
        CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection)
    }

    fun unbindCustomTabsService(activity: Activity) {
        val serviceConnection = connection ?: return
        activity.unbindService(serviceConnection)
        client = null
        session = null
        connection = null
    }

    /** Tells the browser which URL will likely be opened; false while no service is bound. */
    fun mayLaunchUrl(uri: Uri, extras: Bundle?, otherLikelyBundles: List<Bundle>?): Boolean =
        session?.mayLaunchUrl(uri, extras, otherLikelyBundles) ?: false

    companion object {
        private const val EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE"

        /** Asks the browser to keep the app's process alive while the custom tab is shown. */
        @JvmStatic
        fun addKeepAliveExtra(context: Context, intent: Intent) {
            val keepAliveIntent = Intent().setClassName(context.packageName, KeepAliveService::class.java.canonicalName!!)
            intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent)
        }

        /**
         * Opens [uri] in a custom tab of the browser that offers one, else through [fallback]
         * (nothing happens when there is neither).
         */
        @JvmStatic
        fun openCustomTab(context: Context, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback?) {
            val packageName = CustomTabsClient.getPackageName(context, null)
            if (packageName == null) {
                fallback?.openUri(context, uri)
            } else {
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(context, uri)
            }
        }
    }
}
