// Stand-in for saschpe.android.customtabs.WebViewActivity (saschpe customtabs helper, v3): a screen
// holding one WebView that loads the URL it is started with.
package saschpe.android.customtabs

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra(EXTRA_URL)?.let {
            title = it
            webView.loadUrl(it)
        }
    }

    companion object {
        const val EXTRA_URL = "extra.url"
    }
}
