/*
 * Checks TargetsFormatter, TurnoverDeadlineLine and isCompanyUser under Robolectric. Expected
 * texts are built from the same string and plural resources, with the same arguments, so the
 * checks do not depend on the wording of the resources.
 */
package com.ixretec.ixretec.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.EntityCounts
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The helpers' rules: who a message went to, a turnover deadline line, attendee ids. */
@RunWith(RobolectricTestRunner::class)
class TurnoverTextTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * A QuickList on company 3001 with accountCount 4, which is the count the unnamed case shows.
     */
    private fun list(name: String?, isPrivate: Boolean) =
        QuickList("q1", "3001", name, isPrivate = isPrivate, count = 3, accountCount = 4, entityCounts = EntityCounts(1))

    @Test
    fun targetsShowAPrivateListOnlyToTheSendingCompany() {
        val alex = Account(id = "1001", email = null, locale = "en", rights = Account.RightsEnum.USER,
            visibility = Account.Visibility.values().first(), timeZone = "UTC", activeCompany = "2001", companies = null)
        // Without an account, the list's name is shown.
        assertEquals("Partners", TargetsFormatter.format(app, null, list("Partners", false), "2001").toString())
        // Alex's active company is 2001, the same as the sending company passed in, so the private
        // list's name is shown.
        assertEquals("Partners", TargetsFormatter.format(app, alex, list("Partners", true), "2001").toString())
        // An unnamed private list shows the person plural for accountCount 4.
        assertEquals(app.resources.getQuantityString(R.plurals.person_plural, 4, 4), TargetsFormatter.format(app, alex, list(null, true), "2001").toString())
        // For sending company 2002, which is not Alex's active 2001, the private list shows
        // title_other instead of its name.
        assertEquals(app.getString(R.string.title_other), TargetsFormatter.format(app, alex, list("Partners", true), "2002").toString())
    }

    @Test
    fun theDeadlineLineFollowsTheReportStatus() {
        val ahead = Date(System.currentTimeMillis() + 3 * 86_400_000L)
        val past = Date(System.currentTimeMillis() - 86_400_000L)
        val size = TurnoverDeadlineLine.Size.MEDIUM
        // FILLED_IN and MISSED_DEADLINE give fixed strings whatever the date.
        assertEquals(app.getString(R.string.filled_out), TurnoverDeadlineLine.format(app, ahead, TurnoverReport.Status.FILLED_IN, size).toString())
        assertEquals(app.getString(R.string.turnover_report_missed_deadline), TurnoverDeadlineLine.format(app, past, TurnoverReport.Status.MISSED_DEADLINE, size).toString())
        assertTrue(TurnoverDeadlineLine.format(app, ahead, TurnoverReport.Status.OPEN, size).toString().endsWith("(${app.getString(R.string.common_number_of_remaining_days, 2)} ${app.getString(R.string.common_number_of_remaining_hours, 23)})"))
        // An OPEN report whose deadline has passed gets no parenthesised remaining time.
        assertFalse(TurnoverDeadlineLine.formatDeadline(app, past, TurnoverReport.Status.OPEN, size).toString().contains("("))
    }

    @Test
    fun attendeesKnownByEmailAreExternal() {
        // A plain id counts as a company user; an email address does not.
        assertTrue(isCompanyUser("1004"))
        assertFalse(isCompanyUser("guest@example.com"))
    }
}
