package com.ixretec.ixretec

import android.os.Bundle
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.LiveData
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import auth.AuthenticationRepository
import backend.Backend
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

/** Makes the seed's community [communityId] a prelaunch one, which keeps MainActivity on its prelaunch screen. */
fun Backend.prelaunch(communityId: String = "3001") {
    data().getAsJsonArray("communities").map { it.asJsonObject }.first { it["id"].asString == communityId }
        .getAsJsonObject("community_meta_data").addProperty("status", "prelaunch")
}

/** Opens the app, stores a session for [accountId] as AuthenticationRepository stores a sign-in, and waits for [start] when given. */
fun launchSignedIn(backend: Backend, accountId: String, start: Int? = null): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.signIn(backend, accountId)
    if (start != null) waitFor("the start destination") { activity.destination() == start }
    return activity
}

/** The texts of [view] and its children, one a line. */
fun text(view: View): String = when (view) {
    is TextView -> view.text.toString() + "\n"
    is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
    else -> ""
}

/** Runs the main looper in 50 ms steps until [done] holds, failing after 20 seconds. */
fun await(done: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("not reached")
}

/** Draws one Compose frame under [root]: applies snapshot changes, runs the frame callback and lays the compositions out. */
fun frame(root: View) {
    Snapshot.sendApplyNotifications()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        .get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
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
