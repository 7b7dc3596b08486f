/*
 * Checks DateTimeHelper's duration text and its time-window test. Durations are measured from a
 * fixed instant, and window times are calendar values built in the default time zone, so each case
 * has exact numbers.
 */
package datetime

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateTimeHelperTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A fixed instant keeps every difference exact.
     */
    private val now = Date(1_700_000_000_000)
    private fun later(minutes: Long) = Date(now.time + minutes * 60_000)

    @Test
    fun durationShowsDaysAndHoursOrMinutesUnderADay() {
        val days = context.getString(R.string.common_number_of_remaining_days, 1L)
        val hours = context.getString(R.string.common_number_of_remaining_hours, 2L)
        val minutes = context.getString(R.string.common_number_of_remaining_minutes, 30L)
        // 26 h 30 min gives 1 day and 2 hours plus a trailing space; minutes are dropped once the
        // duration reaches a day.
        assertEquals("$days $hours ", DateTimeHelper.formatDurationBetween(now, later(26 * 60 + 30), context))
        // 150 minutes gives 2 hours and 30 minutes.
        assertEquals("$hours $minutes", DateTimeHelper.formatDurationBetween(now, later(150), context))
        // A negative duration gives an empty string.
        assertEquals("", DateTimeHelper.formatDurationBetween(now, later(-90), context))
    }

    /**
     * March 5, 2024 plus dayOffset, at the given hour and minute, with seconds and milliseconds
     * zeroed.
     */
    private fun at(hour: Int, minute: Int, dayOffset: Int = 0) = Calendar.getInstance().apply {
        set(2024, Calendar.MARCH, 5 + dayOffset, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun timeWindowIncludesItsEndsAndMayCrossMidnight() {
        // The 17:00 end counts as inside; one minute later is outside.
        assertTrue(DateTimeHelper.isWithinTimeWindow(at(0, 0), "09:00", "17:00", at(17, 0).timeInMillis))
        assertFalse(DateTimeHelper.isWithinTimeWindow(at(0, 0), "09:00", "17:00", at(17, 1).timeInMillis))
        // A 22:00 to 02:00 window crosses midnight, so 01:00 on the next day is inside.
        assertTrue(DateTimeHelper.isWithinTimeWindow(at(0, 0), "22:00", "02:00", at(1, 0, dayOffset = 1).timeInMillis))
        // An unparseable start gives false rather than an exception.
        assertFalse(DateTimeHelper.isWithinTimeWindow(at(0, 0), "nine", "17:00", at(12, 0).timeInMillis))
    }
}
