package com.ixretec.ixretec.activity

import com.ixretec.ixretec.destination
import backend.Backend
import com.ixretec.ixretec.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor

/**
 * The start of the app through MainActivity as the app opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainActivityTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun withoutASessionTheAppOpensOnTheLoginDestination() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the login destination") { activity.destination() == R.id.loginFragment }
        // Once the login page is shown the splash screen's condition lets go.
        waitFor("the landing page state") { !activity.viewModel.authState.value.isResolved }
        assertEquals(R.id.loginFragment, activity.destination())
    }
}
