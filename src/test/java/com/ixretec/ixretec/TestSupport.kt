package com.ixretec.ixretec

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.LiveData
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import auth.AuthenticationRepository
import backend.Backend
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.mvp.Resource
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import kotlin.coroutines.ContinuationInterceptor

/** The tests' shared support: the app's own activity, navigation and view models, driven as a user's device runs them. */

/** Observes [live] and runs the main looper until it holds an answer that is no longer loading. */
fun <T> settled(live: LiveData<Resource<T>>): Resource<T> =
    settled(live) { it != null && it.status != Resource.Status.LOADING }!!

/** Observes [live] and runs the main looper until its value is [done]. */
fun <T> settled(live: LiveData<T>, done: (T?) -> Boolean): T? {
    live.observeForever { }
    waitFor("$live") { done(live.value) }
    return live.value
}

/** The NavController of the activity's NavHostFragment. */
fun FragmentActivity.navController(): NavController =
    supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

/** The id of the destination the activity shows. */
fun FragmentActivity.destination(): Int? = navController().currentDestination?.id

/** A view model of the activity's scope, created by the app's Hilt factory with [args] as its saved-state arguments. */
inline fun <reified T : ViewModel> MainActivity.viewModel(args: Bundle = Bundle()): T {
    val extras = MutableCreationExtras(defaultViewModelCreationExtras).apply {
        set(DEFAULT_ARGS_KEY, args)
        set(SAVED_STATE_REGISTRY_OWNER_KEY, this@viewModel)
        set(VIEW_MODEL_STORE_OWNER_KEY, this@viewModel)
    }
    return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, extras)[T::class]
}

/** Gives the seed's community [communityId] the [status] prelaunch (or disabled), which keeps MainActivity on its prelaunch screen. */
fun Backend.prelaunch(communityId: String = "3001", status: String = "prelaunch") {
    data().getAsJsonArray("communities").map { it.asJsonObject }.first { it["id"].asString == communityId }
        .getAsJsonObject("community_meta_data").addProperty("status", status)
}

/** Opens the app, stores a session for [accountId] as AuthenticationRepository stores a sign-in, and waits for [start] (a destination or a tab's graph) when given. */
fun launchSignedIn(backend: Backend, accountId: String, start: Int? = null): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()
    activity.signIn(backend, accountId)
    if (start != null) waitFor("the start destination") { activity.navController().currentDestination?.hierarchy?.any { it.id == start } == true }
    return activity
}

/** The activities [launchSignedIn] started and [stopLaunched] has not yet stopped. */
private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

/**
 * Stops the activities [launchSignedIn] started, after a case: one left running went on showing what its work's late answers
 * brought (a snackbar, a layout) while the next test's Robolectric set up, which broke that test's start.
 */
fun stopLaunched() {
    launched.forEach { it.pause().stop() }
    launched.clear()
}

/** The texts of [view] and its children, one a line. */
fun text(view: View): String = when (view) {
    is TextView -> view.text.toString() + "\n"
    is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
    else -> ""
}

/** [root] and every view under it, each before its children. */
fun views(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

/** Runs the main looper in 50 ms steps until [done] holds, failing after 20 seconds of the looper's time and of real time (the app's background work runs in real time). */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    var steps = 0
    while (steps++ < 400 || System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("not reached")
}

/** Draws one Compose frame under [root] at the looper's time: applies snapshot changes, runs the frame callback and lays the compositions out. */
fun frame(root: View) {
    Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        .get(dispatcher) as Choreographer.FrameCallback).doFrame(SystemClock.uptimeMillis() * 1_000_000) // the looper's clock, as its own frames
    fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }
    layOut(root)
}

/** Runs [block] off the main thread while the main looper keeps running, and gives its answer. */
fun <T> offMain(block: () -> T): T {
    val future = Executors.newSingleThreadExecutor().submit<T>(block)
    repeat(2000) {
        if (future.isDone) return future.get()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    throw AssertionError("no answer off the main thread")
}

/** The auth state [repository] stores once it is [done], read off the main thread (AppAuth answers token requests on it). */
fun awaitState(repository: AuthenticationRepository, done: (AuthState) -> Boolean): AuthState {
    repeat(500) {
        val state = offMain { runBlocking { repository.authStateFlow.first() } }
        if (done(state)) return state
        Thread.sleep(10)
    }
    throw AssertionError("auth state not reached")
}

/** Every window's root view: the activity's, and those of dialogs and drop-down menus. */
@Suppress("UNCHECKED_CAST")
fun windowRoots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
    (global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
}

/** The Compose semantics nodes (the unmerged tree) of every window, each before its children. */
fun semanticsNodes(): List<SemanticsNode> = windowRoots().flatMap { semanticsNodes(it) }

fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> semanticsNodes(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun semanticsNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semanticsNodes(it) }

/** What [node] itself shows: its texts, content descriptions and edited text. */
fun labels(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

/** Whether a Compose node of any window shows [text]. */
fun showsText(text: String) = semanticsNodes().any { text in labels(it) }

/** Draws Compose frames in every window until [condition] holds, failing after 30 seconds with what the windows showed. */
fun waitForFrames(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${semanticsNodes().flatMap { labels(it) }}" }
        windowRoots().forEach { frame(it) }
        Thread.sleep(20)
    }
}

/** Taps [label] as a finger on it does: a touch at the centre of the last node showing it that takes the (long) click itself or through a parent. */
fun tapText(label: String, long: Boolean = false) {
    val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
    val target = {
        windowRoots().flatMap { root -> semanticsNodes(root).map { root to it } }
            .lastOrNull { (_, node) -> label in labels(node) && generateSequence(node) { it.parent }.any { action in it.config } }
    }
    waitForFrames("a tappable $label") { target() != null }
    val (root, node) = target()!!
    val shown = node.boundsInWindow
    checkTouchable(label, shown.width, shown.height, root)
    touch(root, shown.center.x, shown.center.y, long)
}

/** Types [text] into the one text field shown (once the screen before it has gone) and waits for it to show there. */
fun typeText(text: String) {
    val fields = { semanticsNodes().filter { SemanticsActions.SetText in it.config } }
    waitForFrames("one text field") { fields().size == 1 }
    fields().single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    waitForFrames("the typed text") { fields().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
}

/** Taps the shown view under [root] that holds [label] as a finger does. */
fun tapView(root: View, label: String) {
    val found = ArrayList<View>().also { root.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
    tap(found.first { it.isShown })
}

/** What [view] and the views under it read: texts, hints and content descriptions. */
fun words(view: View): String = views(view).flatMap { listOf((it as? TextView)?.text, (it as? TextView)?.hint, it.contentDescription) }
    .filterNot { it.isNullOrBlank() }.joinToString(" ")

/** Picks [file] through a file question's [picker] as a user does: a tap on it, then on its sheet's Files, and the file chooser's answer. */
fun pickFile(activity: Activity, picker: View, file: File) {
    tap(picker)
    // The picker's sheet, once laid out
    val files = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.filesButton)?.takeIf { it.isShown && it.width > 0 } }
    await { files() != null }
    tap(files()!!)
    shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
}

/**
 * Taps [view] as a finger does: a touch down, then up (after the long-press time when [long]), at the centre of the part of it
 * that shows, dispatched to its window's root view; fails when too little of it shows to be touched, or it reads no word.
 */
fun tap(view: View, long: Boolean = false) {
    val shown = Rect()
    check(view.isShown && view.getGlobalVisibleRect(shown)) { "$view doesn't show" }
    checkTouchable("$view", shown.width().toFloat(), shown.height().toFloat(), view.rootView)
    check(words(view).isNotEmpty()) { "$view reads no word" }
    touch(view.rootView, shown.exactCenterX(), shown.exactCenterY(), long)
}

private fun checkTouchable(what: String, width: Float, height: Float, root: View) {
    val least = 8 * root.resources.displayMetrics.density
    check(width >= least && height >= least) { "too little of $what shows to be touched: ${width}x$height px" }
}

/** A finger's touch at ([x], [y]) of [root]'s window: down, then up, the main looper (and, for a long press, the clock Compose waits on) running between. */
fun touch(root: View, x: Float, y: Float, long: Boolean = false) {
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    repeat(if (long) 14 else 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (long) Thread.sleep(50)
    }
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Opens the drawer with the toolbar's drawer button and taps its item [label], as a user does. */
fun tapDrawerItem(activity: FragmentActivity, label: String) {
    val drawer = openDrawer(activity)
    val layout = drawer.parent as DrawerLayout
    val item = { ArrayList<View>().also { drawer.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } }
    await { item() != null }
    tap(item()!!)
    // An item that opens a screen closes the drawer, sliding out as frames run (each frame sets the scrim's opacity
    // from where the drawer stood, then slides it on): left unrun, the scrim the drawer had when open takes the next
    // touch on the screen. One frame more once it is out sets the scrim to none.
    repeat(40) {
        layout.computeScroll()
        if (!layout.isDrawerVisible(drawer)) return layout.computeScroll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Opens the drawer with the toolbar's drawer button, as a user does, and gives it. */
fun openDrawer(activity: FragmentActivity): MaterialDrawerSliderView {
    val drawer = activity.findViewById<MaterialDrawerSliderView>(R.id.drawer_set_background_drawable_res_drawable_attr)
    val layout = drawer.parent as DrawerLayout
    val opener = activity.getString(androidx.navigation.ui.R.string.nav_app_bar_open_drawer_description)
    // The drawer slides in as frames are drawn, which Robolectric doesn't do: its scroll is run here as a frame runs it.
    // A touch on the drawer button that a screen still being set up lets go is made again, as a finger does when nothing opens.
    var steps = 0
    await {
        if (!layout.isDrawerVisible(drawer) && steps++ % 40 == 0) tap(views(activity.window.decorView).last { it.isShown && it.contentDescription == opener })
        layout.computeScroll()
        layout.isDrawerOpen(drawer)
    }
    return drawer
}

/** Opens the service [name] as its user does: the start screen's Services tab, then the service's row. */
fun openService(activity: FragmentActivity, name: String) {
    tapText(activity.getString(R.string.services))
    val list = { activity.findViewById<View>(R.id.recyclerView)?.takeIf { activity.destination() == R.id.services && name in text(it) } }
    waitFor("$name among the services") { list() != null }
    tapView(list()!!, name)
}

/** AppModule's Retrofit for the app's [context], each call carrying a bearer token the backend issues to [account]. */
fun Backend.retrofitAs(context: android.app.Application, account: () -> String): retrofit2.Retrofit =
    app.di2.AppModule.provideRetrofit(context, app.di2.AppModule.provideGson(), okhttp3.OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${issueTokens(account()).accessToken()}").build())
    }.build())

/**
 * Material's SnackbarManager is one per JVM: a snackbar an earlier test left showing stays current (its
 * timeout went with that test's looper), and the next one waits behind it, held only weakly, so a GC drops it.
 */
fun forgetSnackbars() = Class.forName("com.google.android.material.snackbar.SnackbarManager")
    .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)

/** OkHttp's log, which the app's logging interceptors write: "--> GET <url>" for each request it sends, "<-- 200 OK <url> (…)" for each answer. */
private val okHttpLogger = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient")
val httpLog: MutableList<String> = java.util.Collections.synchronizedList(ArrayList<String>()).also { log ->
    okHttpLogger.addHandler(object : java.util.logging.Handler() {
        override fun publish(record: java.util.logging.LogRecord) { log += record.message }
        override fun flush() {}
        override fun close() {}
    })
}

/** The URLs of the requests to [path] (the end of a URL's path, as "alarms") sent since [mark] (the log's size then), or answered ([arrow] "<--"). */
fun requests(path: String, mark: Int = 0, arrow: String = "-->"): List<String> = synchronized(httpLog) { httpLog.drop(mark) }
    .filter { it.startsWith("$arrow ") }.mapNotNull { line -> line.split(" ").firstOrNull { it.startsWith("http") } }
    .filter { java.net.URI(it).path.endsWith("/$path") }

/** Whether a request to [path] that the app sent since [mark] has been answered: the load it started has its answer. */
fun answeredSince(mark: Int, path: String): Boolean = requests(path, mark).let { sent -> requests(path, mark, "<--").any { it in sent } }

/**
 * Whether [list] shows [rows], those its screen loaded, and holds still: its ListAdapter has taken them (it diffs off the main
 * thread) and no layout or row animation is pending, so that a touch lands on the row it is meant for.
 */
fun holdsStill(list: RecyclerView, rows: List<*>?): Boolean = rows != null && (list.adapter as ListAdapter<*, *>).currentList == rows &&
    !list.hasPendingAdapterUpdates() && !list.isLayoutRequested && list.itemAnimator?.isRunning != true
