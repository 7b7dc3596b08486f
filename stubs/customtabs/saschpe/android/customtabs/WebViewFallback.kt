// Stand-in for saschpe.android.customtabs.WebViewFallback (saschpe customtabs helper, v3): opens the
// URL in the helper's own web view screen.
package saschpe.android.customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri

class WebViewFallback : CustomTabsHelper.CustomTabFallback {
    override fun openUri(context: Context, uri: Uri) {
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_URL, uri.toString())
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
