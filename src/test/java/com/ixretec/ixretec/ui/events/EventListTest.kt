package com.ixretec.ixretec.ui.events

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.adapter.ContentItem
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.launchSignedIn

/** The calendar: the events of the active community under a header per month, through EventListFragment against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EventListTest {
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
    fun theCalendarListsTheEventsOfTheCommunityUnderTheirMonth() {
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.calendar)
        waitFor("the calendar") { host.childFragmentManager.fragments.any { it is EventListFragment && it.view != null } }
        // The fragment's own view model, which it gave this month's range to.
        val events = ViewModelProvider(host.childFragmentManager.fragments.filterIsInstance<EventListFragment>().single())[EventListViewModel::class.java]
        events.displayItems.observeForever { }

        waitFor("the events") { events.displayItems.value?.let { it.status == Resource.Status.SUCCESS && !it.data.isNullOrEmpty() } == true }
        val items = events.displayItems.value!!.data!!
        // January's three events under the one month header.
        assertEquals(listOf(ContentItem::class.java, Event::class.java, Event::class.java, Event::class.java), items.map { it.javaClass })
        assertEquals(setOf("New year's gala dinner", "Winter market", "Window dressing workshop"), items.drop(1).map { (it as Event).title }.toSet())
    }

}
