package com.ixretec.ixretec

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The start command (README): starts the backend stand-in on loopback, boots the app from its
 * manifest, opens the launcher activity (with -Dstart.link=ixretec://... as its deep link, or
 * -Dstart.destination=<R.id name> navigated to once it has settled) and writes a PNG and a text dump
 * of every screen it shows under target/run/. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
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
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            val link = System.getProperty("start.link").orEmpty()
            val intent = if (link.isEmpty()) launcher
            else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(launcher.component)
            val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
            val controller = Robolectric.buildActivity(activityClass, intent).setup()
            val activity = controller.get()
            settle(activity, seconds(System.getProperty("start.seconds"), 8))

            val destination = System.getProperty("start.destination").orEmpty()
            if (destination.isNotEmpty()) {
                val id = app.resources.getIdentifier(destination, "id", app.packageName)
                require(id != 0) { "no destination id named $destination" }
                navController(activity)?.navigate(id) ?: error("no navigation host on screen")
                settle(activity, seconds(System.getProperty("start.seconds"), 8))
            }
            println("StartApp: $shown screen(s) written to $out")
        } finally {
            backend.stop()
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
            shadowOf(Looper.getMainLooper()).idle()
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

    /** Follows an authorization request the app opened to the backend and hands its redirect back. */
    private fun playBrowser(activity: Activity) {
        val started = shadowOf(activity.application).nextStartedActivity ?: return
        val uri = started.data ?: return
        if (started.action != Intent.ACTION_VIEW || uri.path?.endsWith("/oauth/authorize") != true) return
        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location")
        connection.disconnect()
        if (redirect != null) {
            val back = Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).setPackage(activity.packageName)
            val receiver = activity.packageManager.resolveActivity(back, 0)?.activityInfo ?: return
            val receiverClass = Class.forName(receiver.name).asSubclass(Activity::class.java)
            Robolectric.buildActivity(receiverClass, back).setup()
        }
    }

    private fun navController(activity: Activity) = (activity as? FragmentActivity)?.supportFragmentManager
        ?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()?.navController

    private fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(instance) as List<View>).filter { it.isShown || it == activity.window.decorView }
        return views.ifEmpty { listOf(activity.window.decorView) }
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
