package com.ixretec.ixretec

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.Totp
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.ixretec.ixretec.notifications.GcmListenerService
import java.io.File
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.android.controller.ActivityController

/**
 * The start command (README): starts the backend stand-in on loopback, boots the app from its
 * manifest, opens the launcher activity (with -Dstart.link=ixretec://... as its deep link, or
 * -Dstart.destination=<R.id name> navigated to once it has settled) and writes a PNG and a text dump
 * of every screen it shows under target/run/. With -Dstart.signin=<account id> it signs in first
 * (passing MFA where the app asks for it) and opens the link afterwards; -Dstart.logout=true logs
 * out through the drawer at the end; -Dstart.taps=A|B|... taps, as a finger does, each shown word in turn
 * (a text, shown hint or content description: "Services", "Open navigation drawer", a row's title). Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    private val out = File(System.getProperty("basedir", "."), "target/run").apply {
        deleteRecursively()
        mkdirs()
    }
    private var shown = 0
    private var lastScreen = ""

    @Test
    fun start() {
        val backend = Backend().start(Backend.DEFAULT_PORT)
        // Frames run as the clock moves on, so a running animation (the login page's spinner)
        // doesn't keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        // A device plays the app's sounds (the alarm chat's); Robolectric's player plays what it is told exists.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            val link = System.getProperty("start.link").orEmpty()
            val account = System.getProperty("start.signin").orEmpty()
            val intent = if (link.isEmpty() || account.isNotEmpty()) launcher
            else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)
            val controller = Robolectric.buildActivity(activityClass(launcher.component!!.className), intent).setup()
            val activity = controller.get()
            settle(activity, seconds(System.getProperty("start.seconds"), 8))

            if (account.isNotEmpty()) {
                signIn(activity, backend, account)
                settle(activity, seconds(System.getProperty("start.seconds"), 8))
                passMfa(activity, backend, account)
                // A link tapped in a mail (the sign-up confirmation) reaches the running app.
                if (link.isNotEmpty()) {
                    println("StartApp: opening $link")
                    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component))
                    settle(activity, seconds(System.getProperty("start.seconds"), 8))
                }
            }

            val push = System.getProperty("start.push").orEmpty()
            if (push.isNotEmpty()) push(controller, push)

            val destination = System.getProperty("start.destination").orEmpty()
            if (destination.isNotEmpty()) {
                val id = app.resources.getIdentifier(destination, "id", app.packageName)
                require(id != 0) { "no destination id named $destination" }
                navController(activity)?.navigate(id) ?: error("no navigation host on screen")
                settle(activity, seconds(System.getProperty("start.seconds"), 8))
            }
            System.getProperty("start.taps").orEmpty().split('|').filter { it.isNotBlank() }.forEach { label ->
                println("StartApp: tapping $label")
                tapLabel(activity, label)
                settle(activity, seconds(System.getProperty("start.seconds"), 8))
            }
            if (System.getProperty("start.logout") == "true") logOut(activity)
            println("StartApp: $shown screen(s) written to $out")
        } finally {
            backend.stop()
        }
    }

    /**
     * Plays FCM for -Dstart.push (its data as JSON or key=value pairs joined by &): the app's
     * messaging service gets a new token, as on the app's first start, then the push, each on a
     * worker thread as FCM delivers them; the notification it posts is written out and its content
     * intent sent to the running app.
     */
    private fun push(controller: ActivityController<out Activity>, data: String) {
        val activity = controller.get()
        val service = Robolectric.buildService(GcmListenerService::class.java).create().get()
        val fields = if (data.trimStart().startsWith("{")) {
            JsonParser.parseString(data).asJsonObject.entrySet().associate { (key, value) ->
                key to if (value.isJsonPrimitive) value.asString else value.toString()
            }
        } else data.split("&").associate { it.substringBefore("=") to it.substringAfter("=", "") }
        val token = "fcm-${UUID.randomUUID()}"
        println("StartApp: FCM hands the messaging service the token $token")
        runOnWorker { service.onNewToken(token) }
        println("StartApp: FCM hands the messaging service a push with $fields")
        runOnWorker { service.onMessageReceived(RemoteMessage.Builder("start@fcm.googleapis.com").setData(fields).build()) }
        val manager = activity.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.maxByOrNull { it.`when` }
        if (posted == null) {
            println("StartApp: no notification posted (the push was dropped)")
            return
        }
        val text = "notification ${posted.extras.getCharSequence(Notification.EXTRA_TITLE)}: " +
            "${posted.extras.getCharSequence(Notification.EXTRA_TEXT)}"
        File(out, "%02d-notification.txt".format(++shown)).writeText(text)
        println("StartApp: posted $text; its content intent is sent")
        controller.newIntent(shadowOf(posted.contentIntent).savedIntents.last())
        settle(activity, seconds(System.getProperty("start.seconds"), 8))
    }

    private fun runOnWorker(work: () -> Unit) {
        val worker = thread { work() }
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun seconds(value: String?, default: Int) = value?.toIntOrNull() ?: default

    /**
     * Runs the main looper while the app's background work (network, database) finishes, playing
     * the browser's part for the sign-in page, and writes each screen once it has stayed the same
     * for half a second.
     */
    private fun settle(activity: Activity, seconds: Int) {
        val end = System.currentTimeMillis() + seconds * 1000L
        var candidate = ""
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            playBrowser(activity)
            val screen = describe(activity)
            if (screen != candidate) {
                candidate = screen
                since = System.currentTimeMillis()
            } else if (screen != lastScreen && System.currentTimeMillis() - since >= 500) {
                write(activity, screen)
            }
            Thread.sleep(50)
        }
        if (candidate != lastScreen) write(activity, candidate)
    }

    /**
     * Plays the browser for the sign-in page: when the app opens AppAuth's authorization activity,
     * that activity opens the authorization request, which this follows to the backend; the
     * backend's redirect goes back through AppAuth's redirect receiver, and the result to the app.
     */
    private fun playBrowser(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult ?: return
        val intent = request.intent
        // Robolectric records every activity start here, AppAuth's own plain starts among them.
        if (request.requestCode < 0 || intent.component?.className != "net.openid.appauth.AuthorizationManagementActivity") return
        val management = Robolectric.buildActivity(activityClass(intent.component!!.className), intent).setup()
        val page = shadowOf(management.get()).nextStartedActivity?.data ?: return
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location")
        connection.disconnect()
        if (redirect == null) return
        val receiver = Robolectric.buildActivity(
            activityClass("net.openid.appauth.RedirectUriReceiverActivity"), Intent(Intent.ACTION_VIEW, Uri.parse(redirect)),
        ).create()
        management.newIntent(shadowOf(receiver.get()).nextStartedActivity).resume()
        val result = shadowOf(management.get())
        shadowOf(activity).receiveResult(intent, result.resultCode, result.resultIntent)
    }

    /**
     * Signs the account in as its user does: the sign-in page (the backend) will sign it in, and the
     * login page's button starts the authorization request that settle's browser plays through.
     */
    private fun signIn(activity: Activity, backend: Backend, accountId: String) {
        backend.signInAs(accountId)
        println("StartApp: signing in as $accountId")
        tapLabel(activity, activity.getString(R.string.edit_continue))
    }

    /**
     * Passes the MFA screens as the user does with an authenticator app holding the account's TOTP
     * secret (the one the backend issued, which the enrollment's QR code carries): where a code
     * field shows, types the current code, then presses the screen's button (register, verify,
     * submit the enrollment code, continue past the recovery codes).
     */
    private fun passMfa(activity: Activity, backend: Backend, accountId: String) {
        val buttons = mapOf(R.id.mfa to R.id.secondary_button, R.id.enrollTOTPFragment to R.id.cancel_button, R.id.enrollmentSuccessFragment to R.id.action_button)
        repeat(8) {
            val destination = navController(activity)?.currentDestination?.id ?: return
            val button = buttons[destination] ?: return
            val input = activity.findViewById<TextInputLayout?>(R.id.code_input)
            if (input != null && input.isShown) {
                val secret = backend.data().getAsJsonArray("mfa_factors").map { it.asJsonObject }
                    .last { it["account"].asString == accountId && it["factor_type"].asString == "totp" }["secret"].asString
                input.editText!!.setText(Totp.code(secret, System.currentTimeMillis() / 1000))
                println("StartApp: MFA code typed on ${name(activity, destination)}")
            }
            println("StartApp: MFA button pressed on ${name(activity, destination)}")
            tap(activity.findViewById(button))
            settle(activity, seconds(System.getProperty("start.seconds"), 8))
        }
    }

    /** Opens the drawer and taps its logout item; the app shows its logging-out page, then the login page. */
    private fun logOut(activity: Activity) {
        tapDrawerItem(activity as FragmentActivity, activity.getString(R.string.logout))
        println("StartApp: logout tapped, now on ${navController(activity)?.currentDestination?.let { name(activity, it.id) }}")
        write(activity, describe(activity))
        settle(activity, seconds(System.getProperty("start.seconds"), 8))
        println("StartApp: logged out, now on ${navController(activity)?.currentDestination?.let { name(activity, it.id) }}")
    }

    private fun activityClass(name: String) = Class.forName(name).asSubclass(Activity::class.java)

    private fun navController(activity: Activity) = (activity as? FragmentActivity)?.supportFragmentManager
        ?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()?.navController

    /**
     * The activity's window and the windows open over it: its dialogs (which carry its token) and
     * the menus and pop-ups of those windows (which carry their window's token), in the order they
     * were added; not the windows of other activities (AppAuth's finished sign-in page).
     */
    private fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        val main = activity.window.decorView
        val tokens = mutableSetOf((main.layoutParams as? WindowManager.LayoutParams)?.token ?: return listOf(main))
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(instance) as List<View>).filter { window ->
            val over = (window.isShown || window == main) && (window.layoutParams as? WindowManager.LayoutParams)?.token in tokens
            if (over) window.windowToken?.let { tokens += it }
            over
        }
        return views.ifEmpty { listOf(main) }
    }

    private fun describe(activity: Activity): String {
        val text = StringBuilder()
        val destination = navController(activity)?.currentDestination
        text.append("activity ").append(activity.javaClass.name).append('\n')
        if (destination != null) text.append("destination ").append(name(activity, destination.id)).append('\n')
        windows(activity).forEach { dump(it, 0, text) }
        return text.toString()
    }

    private fun write(activity: Activity, screen: String) {
        lastScreen = screen
        shown++
        val destination = navController(activity)?.currentDestination?.let { name(activity, it.id) } ?: "screen"
        val base = "%02d-%s".format(shown, destination)
        File(out, "$base.txt").writeText(screen)
        val roots = windows(activity)
        val main = activity.window.decorView
        if (main.width == 0 || main.height == 0) return
        val bitmap = Bitmap.createBitmap(main.width, main.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        main.draw(canvas)
        roots.filter { it != main && it.width > 0 }.forEach { window ->
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((main.width - window.width) / 2f, (main.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        File(out, "$base.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun name(activity: Activity, id: Int): String =
        if (id == View.NO_ID) "" else runCatching { activity.resources.getResourceEntryName(id) }.getOrDefault("#$id")

    private fun dump(view: View, depth: Int, text: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        text.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            text.append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        }
        if (view is TextView && !view.text.isNullOrEmpty()) text.append(" \"").append(view.text).append('"')
        view.contentDescription?.let { text.append(" [").append(it).append(']') }
        text.append('\n')
        if (view is ViewRootForTest) {
            semantics(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1, text)
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) dump(view.getChildAt(index), depth + 1, text)
        }
    }

    /**
     * Taps [label] as a finger does: the top-most shown view reading it (its text, shown hint or content description), first scrolled into
     * view as a user swipes to it, or else the Compose node showing it.
     */
    private fun tapLabel(activity: Activity, label: String) {
        val view = windows(activity).reversed().firstNotNullOfOrNull { window ->
            views(window).lastOrNull { it.isShown && label in listOf((it as? TextView)?.text?.toString(), (it as? TextView)?.takeIf { view -> view.text.isEmpty() }?.hint?.toString(), it.contentDescription?.toString()) }
        }
        if (view == null) return tapText(label)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        tap(view)
    }

    private fun semantics(node: SemanticsNode, depth: Int, text: StringBuilder) {
        val config = node.config
        val words = listOfNotNull(
            config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "[$it]" },
            config.getOrNull(SemanticsProperties.Selected)?.takeIf { it }?.let { "(selected)" },
        )
        if (words.isNotEmpty()) text.append("  ".repeat(depth)).append("compose ").append(words.joinToString(" ")).append('\n')
        node.children.forEach { semantics(it, depth + 1, text) }
    }
}
