/*
 * Drives the profile cards under Robolectric by calling their setters directly and reading their
 * child views back, with no backend or activity involved. Each test builds a card with a themed
 * context, feeds it model objects, and checks which rows, tables and labels end up visible or
 * gone. The day keys follow Calendar's week order, so the key for today lets the open-label
 * assertions match the real weekday. The clock is synced in init, before any card reads it.
 */
package com.ixretec.ixretec.ui.profile.views

import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.About
import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.api.model.Address
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.SocialMediaProfile
import com.ixretec.ixretec.api.model.SocialMediaProfiles
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileCardsTest {
    /**
     * The card layouts inflate themed attributes, so they need this theme wrapper; the bare
     * application context would lack those attributes.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Ixretec)
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. SUNDAY is 1, so Sunday maps to index 0 and
     * Saturday, which is 7, maps to index 6.
     */
    private val days = listOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")
    /**
     * Evaluated once per test instance. For example, on a Wednesday DAY_OF_WEEK is 4, which gives
     * days[3], "wed".
     */
    private val today = days[Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1]

    init {
        // DateUtils.isToday reads Robolectric's framework clock, which otherwise starts in 1970.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    /**
     * Returns the regular-hours table first and the special-hours table second, matching the
     * destructuring in the tests.
     */
    private fun OpeningHoursCard.tables() = findViewById<TableLayout>(R.id.table_1) to findViewById<TableLayout>(R.id.table_2)
    /**
     * Reads a row's first two cells as a label-to-value pair; a child that is not a TableRow, or
     * cells that are not TextViews, throw ClassCastException.
     */
    private fun TableLayout.row(index: Int) = (getChildAt(index) as TableRow).let {
        (it.getChildAt(0) as TextView).text.toString() to (it.getChildAt(1) as TextView).text.toString()
    }

    /** One row a day the company gives hours for, a closed day says so; today's hours set the open label. */
    @Test
    fun regularHoursFillTheTableAndTodayDecidesTheOpenLabel() {
        val card = OpeningHoursCard(context, null)
        // Every day starts open for the whole day, copied into a mutable map so single days can be
        // replaced below.
        val hours = days.associateWith { AboutHours(timeFrom = "00:00", timeTo = "24:00") }.toMutableMap()
        hours["sat"] = AboutHours(closed = true)
        // The assertion on the subtitle below expects an hours comment made only of whitespace to
        // leave the subtitle gone.
        card.setAbout(About(hours = hours, hoursComment = " "))

        val (regular, special) = card.tables()
        assertEquals(View.VISIBLE, card.visibility)
        // There are seven rows, one per day key, even though Saturday is closed.
        assertEquals(7, regular.childCount)
        assertEquals("00:00 - 24:00", regular.row(0).second)
        // Saturday, the only closed day, lands in row 5, so the card's row order differs from the
        // map's Sunday-first insertion order.
        assertEquals(context.getString(R.string.opening_hour_closed), regular.row(5).second)
        assertEquals(View.GONE, special.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.subtitle).visibility)
        val label = card.findViewById<TextView>(R.id.title)
        // The expected label depends on the actual weekday: on Saturday it is the closed text; on
        // any other day it is "open", since every other day spans 00:00 to 24:00.
        assertEquals(context.getString(if (today == "sat") R.string.opening_hour_closed else R.string.open), label.text.toString())

        // Closing whatever day today is makes the label closed on every weekday, so this half of
        // the test does not depend on the date.
        hours[today] = AboutHours(closed = true)
        card.setAbout(About(hours = hours))
        assertEquals(7, regular.childCount)
        // The row count stays at seven, so a second setAbout replaces the rows rather than
        // appending to them.
        assertEquals(context.getString(R.string.opening_hour_closed), label.text.toString())
    }

    /** Special hours get their own table under their label; without any hours the card hides. */
    @Test
    fun specialHoursShowUnderTheirLabelAndNoHoursHideTheCard() {
        val card = OpeningHoursCard(context, null)
        // Only the label and the time span are asserted, not how the date is rendered.
        card.setAbout(About(specialHours = listOf(AboutHours(timeFrom = "10:00", timeTo = "12:00", date = java.util.Date(0), label = "New year"))))
        val (regular, special) = card.tables()
        // With no regular hours the regular table is empty, and the open or closed title is
        // hidden.
        assertEquals(0, regular.childCount)
        assertEquals(View.VISIBLE, special.visibility)
        assertEquals("New year" to "10:00 - 12:00", special.row(0))
        assertEquals(View.GONE, card.findViewById<View>(R.id.title).visibility)

        // An empty hours map with no special hours hides the whole card. It also empties the
        // special table, so rows from the previous call do not survive.
        card.setAbout(About(hours = emptyMap()))
        assertEquals(View.GONE, card.visibility)
        assertEquals(0, special.childCount)
    }

    /** The contact card shows only the ways to reach the company it is given, and hides without any. */
    @Test
    fun contactCardShowsOnlyTheGivenWaysToReach() {
        val card = ContactCard(context, null)
        // A Contact with nothing set hides the card.
        card.setContact(Contact())
        assertEquals(View.GONE, card.visibility)

        val facebook = SocialMediaProfile("https://facebook.example/shop")
        card.setContact(Contact().apply {
            email = "info@shop.example"
            socialMedia = SocialMediaProfiles(facebook, null, null, null)
        })
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("info@shop.example", card.binding.title1.text.toString())
        // Only the email row stays visible; the other two rows and label1 are gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), listOf(card.binding.row1, card.binding.row2, card.binding.row3, card.binding.label1).map { it.visibility })
        // Only the first social icon shows, matching the single non-null profile passed first of
        // the four.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.GONE), listOf(card.binding.image1, card.binding.image2, card.binding.image3, card.binding.image4).map { it.visibility })
    }

    /** The about card hides for a company with neither logo, about text nor mission; the address line names the city. */
    @Test
    fun aboutCardShowsTheMissionAndTheAddressLine() {
        // Built with an empty Robolectric attribute set rather than null, unlike the other two
        // cards.
        val card = AboutCard(context, Robolectric.buildAttributeSet().build())
        // A default FullCompany has no logo, about text or mission, so the card hides.
        card.setAbout(FullCompany())
        assertEquals(View.GONE, card.visibility)

        val company = FullCompany().apply {
            about = About(mission = "Fresh bread daily")
            address = Address(city = "Utrecht")
            addressLine = "Oudegracht 1"
        }
        card.setAbout(company)
        card.setAddress(company)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Fresh bread daily", card.binding.titleText.text.toString())
        // The address line comes first, followed by the city, joined with ", ".
        assertEquals("Oudegracht 1, Utrecht", card.binding.subtitleText.text.toString())
        // A company whose address is null hides the subtitle.
        card.setAddress(FullCompany().apply { address = null })
        assertEquals(View.GONE, card.binding.subtitleText.visibility)
    }
}
