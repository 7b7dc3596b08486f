package com.ixretec.ixretec.elsanix

import com.ixretec.ixretec.stopLaunched
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.views
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The Salto KS screens from MainActivity with Alex (1001) signed in: the service home, the
 * walkthrough, the Salto KS sign-in and sign-out (the test plays the browser, the backend stand-in the Salto KS
 * cloud) and the lock screen, whose answers come from the Clay SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SaltoScreensTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        activity = launchSignedIn(backend, "1001", R.id.chats)
        backend.signInAs("1001")
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /** Runs the main looper, its clock moving on, until [condition] holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            playBrowser()
            Thread.sleep(20)
        }
    }

    /** Taps the shown view [id] as a finger does. */
    private fun tap(id: Int) = com.ixretec.ixretec.tap(views(activity.window.decorView).first { it.id == id && it.isShown })

    /** Taps, as a finger does, the shown view reading exactly [label] (a button or a menu item). */
    private fun tap(label: String) =
        com.ixretec.ixretec.tap(views(activity.window.decorView).first { it.isShown && label in listOf((it as? TextView)?.text?.toString(), it.contentDescription?.toString()) })

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** How many Skip actions show on screen. */
    private fun skips() = views(activity.window.decorView).count { it.isShown && it.getGlobalVisibleRect(Rect()) && (it as? TextView)?.text == "Skip" }

    /** Follows AppAuth's request to the Salto KS sign-in page and hands its redirect back to the app. */
    private fun playBrowser() {
        val request = shadowOf(activity).nextStartedActivityForResult ?: return
        if (request.requestCode < 0 || request.intent.component?.className != "net.openid.appauth.AuthorizationManagementActivity") return
        val management = Robolectric.buildActivity(Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java), request.intent).setup()
        val page = shadowOf(management.get()).nextStartedActivity.data
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location").also { connection.disconnect() }
        val receiver = Robolectric.buildActivity(net.openid.appauth.RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        management.newIntent(shadowOf(receiver.get()).nextStartedActivity).resume()
        shadowOf(activity).receiveResult(request.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
    }

    private fun saltoUserId() = backend.data().getAsJsonArray("accounts").map { it.asJsonObject }
        .first { it["id"].asString == "1001" }["salto_user_id"]?.asString

    /** Whether the registration page shows its spinner and neither of its buttons. */
    private fun registering(): Boolean {
        val progress = activity.findViewById<View>(R.id.progress_bar_registration_salto)
        return progress is ProgressBar && progress.isShown && progress.height >= 8 * progress.resources.displayMetrics.density &&
            listOf(R.id.primary_button, R.id.secondary_button).none { activity.findViewById<View>(it).isShown }
    }

    /**
     * From the Services list's Digital key: log in, through the walkthrough and the Salto KS sign-in (whose first
     * token the Salto KS cloud refuses, so the phone is registered on signing in again), back to the home.
     */
    private fun logInToSalto() {
        openService(activity, "Digital key")
        waitFor("the Salto home") { activity.findViewById<View>(R.id.login)?.isShown == true }
        tap(R.id.login)
        waitFor("the walkthrough") { activity.findViewById<View>(R.id.next_button) != null }
        backend.setTokenLifetime(-1)
        repeat(2) { tap(R.id.next_button) }
        waitFor("the refused registration") { text(R.id.title_text) == activity.getString(R.string.elsanix_register_error_title) }
        assertEquals(listOf("Back", "Sign in again"), listOf(R.id.primary_button, R.id.secondary_button)
            .map { id -> activity.findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString() })
        backend.setTokenLifetime(3600)
        tap("Sign in again")
        var registering = false
        waitFor("the registration") {
            registering = registering || registering()
            text(R.id.title_text) == activity.getString(R.string.elsanix_register_success_title)
        }
        assertTrue("the spinner shows while the phone registers", registering)
        waitFor("the walkthrough after the registration") { activity.findViewById<View>(R.id.action_button)?.isShown == true }
        // Its first page shows its app bar above it, whose Skip leads home, and its button with its word.
        assertEquals(listOf("Next", 1), listOf(text(R.id.action_button), skips()))
        tap("Skip")
        waitFor("the Salto home with its lock") { activity.findViewById<View>(R.id.salto_lock_group_container)?.isShown == true }
        // Opened again from the Services list, the home with the registered key offers Logout and Digital lock in its
        // toolbar (the menu is built before the key's state arrives); Digital lock shows the walkthrough again.
        tap("Navigate up")
        openService(activity, "Digital key")
        waitFor("the Salto home with its lock, opened again") { activity.findViewById<View>(R.id.salto_lock_group_container)?.isShown == true }
        waitFor("the home's menu") { listOf("Logout", "Digital lock").all { label -> views(activity.window.decorView).any { it.isShown && (it as? TextView)?.text == label } } }
        tap("Digital lock")
        waitFor("the walkthrough from the menu") { activity.findViewById<View>(R.id.next_button) != null }
        tap(R.id.next_button)
        // The second page's buttons read their words, and the toolbar holds its Skip alone (the first page's has gone).
        waitFor("the second page") { activity.findViewById<View>(R.id.positive_button)?.isShown == true }
        assertEquals(listOf("Back", "Finish", 1), listOf(text(R.id.negative_button), text(R.id.positive_button), skips()))
        tap("Finish")
        waitFor("the Salto home after the walkthrough") { activity.findViewById<View>(R.id.salto_lock_group_container)?.isShown == true }
    }

    /** One flow, as the app keeps the Salto KS session of a test for the next in the same process. */
    @Test
    fun loggingInRegistersThisPhoneAndTheLockShowsWhatTheLockSdkAnswers() {
        logInToSalto()
        assertEquals(1, backend.data().getAsJsonArray("salto_devices").size())
        waitFor("the Salto KS user linked") { saltoUserId() != null }

        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        val adapter = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(false)
        tap(R.id.salto_lock_group_container)
        waitFor("the Bluetooth answer") { text(R.id.unlocking_state) == activity.getString(R.string.access_bluetooth_error_title) }

        // Retried with Bluetooth on, the scan finds no lock (JustIN 410).
        shadowOf(adapter).setEnabled(true)
        tap(R.id.secondary_button)
        waitFor("the scan") { text(R.id.unlocking_state) == activity.getString(R.string.elsanix_lock_title_opening) }
        waitFor("no lock found") { text(R.id.unlocking_state) == activity.getString(R.string.unable_to_open_lock) }

        // Cancel leads back to the home, whose menu's Logout ends the Salto KS session and unlinks the user.
        tap(activity.getString(R.string.cancel))
        waitFor("the Salto home with its lock again") { activity.findViewById<View>(R.id.salto_lock_group_container)?.isShown == true }
        tap("Logout")
        waitFor("the Salto home logged out") { activity.findViewById<View>(R.id.login)?.isShown == true && saltoUserId() == null }
    }
}
