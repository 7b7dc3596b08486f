package com.ixretec.ixretec.ui.messages.event_registration

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageDetailViewModel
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
 * Registering for an event and seeing and cancelling one's registrations: the view models as the app's Hilt
 * graph builds them, after the event was opened, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EventRegistrationTest {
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
    fun iRegisterMyselfAndThenCancelMyRegistration() {
        val activity = openEvent()
        val registration = register(activity)

        waitFor("the registration") { registration.uiState.value is RegistrationState.Success }
        val stored = backend.data().getAsJsonArray("event_registrations").single().asJsonObject
        assertEquals("1001", stored.getAsJsonArray("attendees").single().asJsonObject["account_id"].asString)

        val mine = viewModel<MyEventRegistrationsViewModel>(activity, bundleOf("messageId" to "7003"))
        val registrations = mine.eventRegistrations
        registrations.asLiveData().observeForever { }
        waitFor("my registrations") { registrations.value.status == Resource.Status.SUCCESS && registrations.value.data!!.isNotEmpty() }
        waitFor("the event") { mine.selectedEvent != null }
        mine.deleteEventRegistration(mine.selectedEvent!!, registrations.value.data!!.single())
        waitFor("the cancellation") { backend.data().getAsJsonArray("event_registrations").isEmpty }
    }

    @Test
    fun aFullEventRefusesTheRegistration() {
        backend.data().getAsJsonArray("messages").map { it.asJsonObject }.single { it["id"].asString == "7003" }
            .addProperty("max_attendees", 0)
        val registration = register(openEvent())

        waitFor("the refusal") { (registration.uiState.value as? RegistrationState.Form)?.errorMessage != null }
        assertEquals(0, backend.data().getAsJsonArray("event_registrations").size())
    }

    private fun register(activity: MainActivity): EventRegistrationViewModel {
        val registration = viewModel<EventRegistrationViewModel>(activity, bundleOf("messageId" to "7003", "registerMyself" to true))
        waitFor("the form") { (registration.uiState.value as? RegistrationState.Form)?.form?.attendees?.isNotEmpty() == true }
        registration.submitEventRegistration()
        return registration
    }

    /** Signs in and opens event 7003 as the app does before its registration screen. */
    private fun openEvent(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.signIn(backend, "1001")
        waitFor("the start destination") {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
                .navController.currentDestination?.id == R.id.prelaunch_FR
        }
        val detail = viewModel<MessageDetailViewModel>(activity, bundleOf("messageId" to "7003"))
        detail.messageResource.observeForever { }
        waitFor("the event") { detail.messageResource.value?.status == Resource.Status.SUCCESS }
        return activity
    }

    private inline fun <reified T : ViewModel> viewModel(activity: MainActivity, args: Bundle): T {
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, args)
            set(SAVED_STATE_REGISTRY_OWNER_KEY, activity)
            set(VIEW_MODEL_STORE_OWNER_KEY, activity)
        }
        return ViewModelProvider.create(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[T::class]
    }

}
