package com.ixretec.ixretec.ui.alarm

import com.ixretec.ixretec.stopLaunched
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.navController
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.tap
import com.ixretec.ixretec.tapDrawerItem
import com.ixretec.ixretec.tapView
import com.ixretec.ixretec.views
import com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel
import com.ixretec.ixretec.text
import com.ixretec.ixretec.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Alex (1001) picks the companies his alarms reach, beside Riverside's default recipient Flower Corner (2002),
 * on a phone with eleven more member companies in Riverside (Robin's), more rows than the screen holds.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h800dp")
class AlarmRecipientsTest {
    private val backend = Backend()
    private lateinit var activity: MainActivity
    private lateinit var model: AlarmRecipientsViewModel

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        val data = backend.data()
        val bakery = data.getAsJsonArray("companies")[0].asJsonObject
        val robin = data.getAsJsonArray("accounts").map { it.asJsonObject }.first { it["id"].asString == "1003" }
        for ((i, name) in (listOf("Riverside Books") + (1..10).map { "Shop $it" }).withIndex()) {
            val id = "${2090 + i}"
            data.getAsJsonArray("companies").add(bakery.deepCopy().apply { addProperty("id", id); addProperty("name", name) })
            data.getAsJsonArray("environments").add(JsonObject().apply { addProperty("company", id); addProperty("community", "3001") })
            robin.getAsJsonArray("companies").add(id)
        }
        activity = launchSignedIn(backend, "1001", R.id.chats)
        tapDrawerItem(activity, "Alarm")
    }

    @After
    fun stop() {
        stopLaunched()
        backend.stop()
    }

    /** Taps the alarm home's button, labelled with the recipient count ([label]), and waits for the recipients it opens. */
    private fun openRecipients(label: String) {
        waitFor("the alarm home's button $label") { shows(activity.window.decorView, label) }
        tapView(activity.window.decorView, label)
        waitFor("the default recipient and the members") { "Flower Corner" in names() && "Bakery Bloem" in names() }
        // The community and the personal fetch each replace the stored recipients, which drops a check made before both answered.
        model = ViewModelProvider(activity.navController().getBackStackEntry(R.id.alarm_preferences))[AlarmRecipientsViewModel::class.java]
        settled(model.companiesResource)
        settled(model.refreshResource)
    }

    @Test
    fun aCheckedCompanyIsSavedAsRecipientAndAnUncheckedOneRemoved() {
        openRecipients("Recipients (1)")
        // Checked, saved, unchecked, saved (removed), checked and saved again.
        for ((checked, saved) in listOf(true to "[\"2001\"]", false to "[]", true to "[\"2001\"]")) {
            tap(row("Bakery Bloem", recipient = !checked))
            tapLabel(activity.getString(R.string.save))
            waitFor("Alex's own recipients $saved") { personal() == saved && model.hasChanges.value == false }
        }
        val dp = activity.resources.displayMetrics.density
        assertTrue("a row as tall as what it shows", rows().all { it.height in 1..(100 * dp).toInt() })

        // The search field and a found company show on the phone's screen, and the found one is added.
        val search = activity.findViewById<SearchView>(R.id.search_view)
        assertTrue("the search field shows", onScreen(search))
        search.setQuery("Books", true)
        val found = { activity.findViewById<RecyclerView>(R.id.second_list).children }
        waitFor("Riverside Books found") { found().any { "Riverside Books" in text(it) && onScreen(it) } }
        tap(found().first { "Riverside Books" in text(it) }.findViewById<CompoundButton>(R.id.check_box))
        tapLabel(activity.getString(R.string.save))
        waitFor("Riverside Books among Alex's own recipients") { personal() == "[\"2001\",\"2090\"]" && model.hasChanges.value == false }
        tapLabel(activity.getString(androidx.appcompat.R.string.abc_action_bar_up_description))

        // The alarm home reloads Alex's recipients, Riverside's last: its default alone, so Bakery Bloem is not made a default (which can't be unchecked).
        val home = ViewModelProvider(activity.navController().getBackStackEntry(R.id.alarm_graph))[AlarmRecipientsViewModel::class.java]
        assertEquals(listOf("Flower Corner"), settled(home.companiesLive) { it != null && it.none { it.isPersonal } }!!.map { it.name })
        waitFor("the alarm home's button Recipients (1)") { shows(activity.window.decorView, "Recipients (1)") }
    }

    /** Taps, as a finger does, the shown view of the screen reading exactly [label]: a menu item or the toolbar's up button. */
    private fun tapLabel(label: String) =
        tap(views(activity.window.decorView).first { it.isShown && label in listOf((it as? TextView)?.text?.toString(), it.contentDescription?.toString()) })

    private fun shows(root: View, label: String) = ArrayList<View>().also { root.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    private fun onScreen(view: View) = view.isShown && view.height > 0 && view.getGlobalVisibleRect(android.graphics.Rect())

    private fun personal() = backend.data().getAsJsonObject("alarm_recipients").get("1001")?.toString()

    private fun rows() = (activity.findViewById<RecyclerView>(R.id.list_view)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } ?: emptyList())
        .filter { it.findViewById<TextView>(R.id.subtitle_text) != null }

    private fun names() = rows().map { it.findViewById<TextView>(R.id.subtitle_text).text.toString() }

    /**
     * The switch of [company]'s row among Alex's personal recipients when [recipient], else among the members, once it stands there,
     * scrolled to as a user does: the members leave out every stored recipient, and the default section's rows change nothing.
     */
    private fun row(company: String, recipient: Boolean): CompoundButton {
        val list = activity.findViewById<RecyclerView>(R.id.list_view)
        val sections = (list.adapter as ConcatAdapter).adapters
        // The sections' titles stand before them: the personal recipients are the fourth adapter, the members the sixth and last.
        val section = if (recipient) 3 else 5
        var switch: CompoundButton? = null
        waitFor("$company among the ${if (recipient) "personal recipients" else "members"}") {
            val names = (sections[section] as? ListAdapter<*, *>)?.currentList ?: (sections[section] as PagingDataAdapter<*, *>).snapshot()
            val index = names.indexOfFirst { (it as AlarmRecipientCompany?)?.name == company }
            if (index >= 0) {
                val position = sections.take(section).sumOf { it.itemCount } + index
                list.scrollToPosition(position)
                // The list lays its rows out in the next frame.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                switch = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById(R.id.check_box)
            }
            switch?.let { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) } == true
        }
        return switch!!
    }
}
