/*
 * Runs MainActivity against a local Backend with the main looper paused, opens a custom service
 * page from the services list, and checks the page's rendered blocks and the intents its buttons
 * start. Setup starts the backend before signing in. Teardown stops the launched activities before
 * stopping the backend, the reverse order of setup.
 */
package com.ixretec.ixretec.ui.services

import com.ixretec.ixretec.stopLaunched
import android.content.Intent
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.text
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.openService
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The custom page "Opening hours" (service 5002 of Riverside) opened from the services list by Alex (1001). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CustomServiceTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        // Signs in account 1001 on the chats destination; the service page itself is reached
        // through openService.
        activity = launchSignedIn(backend, "1001", R.id.chats)
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun theServicesListOpensThePageWhosePhoneAndMailButtonsStartTheirApps() {
        openService(activity, "Opening hours")
        // The page's blocks load asynchronously, so the test polls the whole window's text until
        // both expected strings appear.
        waitFor("the page's blocks") {
            text(activity.window.decorView).let { "Monday to Saturday, 09:00 to 18:00" in it && "Riverside website" in it }
        }
        assertEquals(R.id.custom_service_FR, activity.destination())
        assertEquals("Opening hours", activity.supportActionBar?.title.toString())

        tapView(activity.window.decorView, "Call the centre desk")
        // Robolectric records started activities instead of launching them. Each
        // nextStartedActivity call takes one recorded intent off the queue, here the dial intent.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:+31 20 555 1000"), listOf(dial.action, dial.data.toString()))
        tapView(activity.window.decorView, "Mail the centre desk")
        // This call returns the mail intent, because the dial intent was already taken above.
        assertEquals("mailto:desk@riverside.example", shadowOf(activity).nextStartedActivity.data.toString())
    }

}
