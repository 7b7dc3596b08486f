package auth

import android.accounts.Account
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.await
import com.ixretec.ixretec.tapDrawerItem
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import account.viewmodel.AccountViewModel
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import io.getstream.chat.android.client.ChatClient
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import repositories.MultiFactorRepository

/**
 * Logout through the drawer's logout item on MainActivity for Alex (1001), signed in by the app itself
 * from a legacy account's refresh token: the logging-out page shows until the session is cleared,
 * then the login page.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)

    @After
    fun stop() = backend.stop()

    @Test
    fun logoutUnregistersTheDeviceDisconnectsChatAndClearsTheSession() {
        backend.data().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1001" }
            .addProperty("has_chat_enabled", true)
        deviceHasMessagingToken("device-1001")
        val legacy = Account("legacy", app.getString(R.string.account_type))
        AccountManager.get(app).addAccountExplicitly(legacy, null, null)
        AccountManager.get(app).setAuthToken(legacy, "Full access_refresh", backend.issueTokens("1001").refreshToken())
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = activity.viewModel
        val mfa = field<MultiFactorRepository>(viewModel, "mfaRepository")
        await { viewModel.authState.value is AccountViewModel.AuthenticationState.LoggedIn && registered("device-1001") }
        await { ChatClient.instance().getCurrentUser() != null }
        // As a passed MFA challenge does: the stamp that the logout clears.
        runBlocking { mfa.updateLastVerificationTime() }

        tapDrawerItem(activity, app.getString(R.string.logout))
        // The signed-in screens are left at once (home, which hands on to the login page once the session is gone).
        assertTrue(activity.destination() in listOf(R.id.home, R.id.loginFragment))
        // The MFA verification is cleared last.
        await {
            viewModel.authState.value is AccountViewModel.AuthenticationState.LoggedOut &&
                !registered("device-1001") && !runBlocking { mfa.isVerificationFresh.first() }
        }
        await { activity.destination() == R.id.loginFragment }
        assertNull(ChatClient.instance().getCurrentUser())
        assertFalse(runBlocking { field<AuthenticationRepository>(viewModel, "authRepository").authStateFlow.first() }.isAuthorized)
    }

    private fun registered(token: String) =
        backend.data().getAsJsonArray("devices").any { it.asJsonObject["device"].asString == token }

    /** The token Firebase Messaging issued this device earlier, kept where its store keeps it. */
    private fun deviceHasMessagingToken(token: String) {
        File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString(
                "|T|${app.getString(R.string.gcm_defaultSenderId)}|*",
                JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString(),
            )
            .commit()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
}
