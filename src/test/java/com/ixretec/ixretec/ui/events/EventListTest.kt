package com.ixretec.ixretec.ui.events

import com.ixretec.ixretec.stopLaunched
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.adapter.ContentItem
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.showsText
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.waitForFrames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The calendar: the events of the active community under a header per month, through the Calendar tab against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EventListTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        stopLaunched()
        backend.stop()
    }

    /** Alex (1001) taps the Calendar tab: January's events show under their month, and a tap on one opens its message. */
    @Test
    fun theCalendarListsTheEventsOfTheCommunityUnderTheirMonthAndOpensOne() {
        val activity = launchSignedIn(backend, "1001", R.id.journal)
        tapText(activity.getString(R.string.calendar))
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        waitFor("the calendar") { host.childFragmentManager.fragments.any { it is EventListFragment && it.view != null } }
        // The fragment's own view model, which it gave this month's range to.
        val events = ViewModelProvider(host.childFragmentManager.fragments.filterIsInstance<EventListFragment>().single())[EventListViewModel::class.java]
        events.displayItems.observeForever { }

        waitFor("the events") { events.displayItems.value?.let { it.status == Resource.Status.SUCCESS && !it.data.isNullOrEmpty() } == true }
        val items = events.displayItems.value!!.data!!
        // January's three events under the one month header.
        assertEquals(listOf(ContentItem::class.java, Event::class.java, Event::class.java, Event::class.java), items.map { it.javaClass })
        assertEquals(setOf("New year's gala dinner", "Winter market", "Window dressing workshop"), items.drop(1).map { (it as Event).title }.toSet())
        waitForFrames("the events shown") { listOf("New year's gala dinner", "Winter market", "Window dressing workshop").all { showsText(it) } }

        tapText("Winter market")
        waitFor("the event's message") {
            activity.navController().currentDestination?.id == R.id.messageFragment &&
                activity.navController().currentBackStackEntry!!.arguments!!.let { it.getString("messageId") == "7003" && it.getSerializable("origin") == MessageFragment.Origin.CALENDAR }
        }
    }
}
