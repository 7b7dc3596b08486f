package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.fragment.NavHostFragment
import auth.AuthenticationRepository
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.activity.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor

/**
 * Reading a message: the detail view model as the app's Hilt graph builds it for MainActivity,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MessageDetailTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
        // A prelaunch community keeps MainActivity on its prelaunch screen.
        backend.data().getAsJsonArray("communities").map { it.asJsonObject }.first { it["id"].asString == "3001" }
            .getAsJsonObject("community_meta_data").addProperty("status", "prelaunch")
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aMessageIsReadWithItsLatestReply() {
        val activity = launchSignedIn("1001")
        val detail = viewModel<MessageDetailViewModel>(activity, bundleOf("messageId" to "7002"))
        detail.messageResource.observeForever { }

        waitFor("the message") { detail.messageResource.value?.status == Resource.Status.SUCCESS }
        val message = detail.messageResource.value!!.data!!
        assertEquals("Display cases for sale" to 1, message.title to message.replyCount)
        assertEquals("Kim Visser", message.latestReplies.single().account.name)
    }

    @Test
    fun aMessageTheBackendDoesNotHoldEndsInAnError() {
        val activity = launchSignedIn("1001")
        val detail = viewModel<MessageDetailViewModel>(activity, bundleOf("messageId" to "7999"))
        detail.messageResource.observeForever { }

        waitFor("the error") { detail.messageResource.value?.status == Resource.Status.ERROR }
        assertEquals(null, detail.messageResource.value!!.data)
    }

    private inline fun <reified T : ViewModel> viewModel(activity: MainActivity, args: Bundle = Bundle()): T {
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, args)
            set(SAVED_STATE_REGISTRY_OWNER_KEY, activity)
            set(VIEW_MODEL_STORE_OWNER_KEY, activity)
        }
        return ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[T::class]
    }

    private fun destination(activity: MainActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().navController.currentDestination?.id

    /** Opens the app and stores a session for the account as AuthenticationRepository stores a sign-in. */
    private fun launchSignedIn(accountId: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.signIn(backend, accountId)
        waitFor("the start destination") { destination(activity) == R.id.prelaunch_FR }
        return activity
    }
}
