// Stand-in for saschpe.android.customtabs.KeepAliveService (saschpe customtabs helper, v3): the
// empty bound service a browser binds to keep the app's process alive behind a custom tab.
package saschpe.android.customtabs

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class KeepAliveService : Service() {
    private val binder = Binder()

    override fun onBind(intent: Intent): IBinder = binder
}
