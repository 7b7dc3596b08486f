package com.ixretec.ixretec.ui.issuereporting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import com.ixretec.ixretec.waitFor

/** The warnings screen in MainActivity, signed in as Alex (1001) of Riverside. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IssueScreensTest {
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        controller?.close()
        backend.stop()
    }

    private fun text(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
        else -> ""
    }

    private fun open(destination: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        activity.signIn(backend, "1001")
        val navController = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        waitFor("the start tab") { navController.currentDestination?.id == R.id.chats }
        navController.navigate(destination)
        return activity
    }

    private fun lists(activity: MainActivity) = activity.window.decorView.let { root ->
        val found = mutableListOf<RecyclerView>()
        fun walk(view: View) {
            if (view is RecyclerView) found.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        found
    }

    @Test
    fun warningsAreListed() {
        val activity = open(R.id.warnings_FR)
        waitFor("both warnings") { lists(activity).any { text(it).contains("Riverside 12") && text(it).contains("Car park") } }
    }
}
