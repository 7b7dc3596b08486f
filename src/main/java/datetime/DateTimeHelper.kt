/*
 * Formats single dates, date ranges and remaining durations for display through Android's
 * DateUtils. It also parses date and time strings with locale-chosen patterns, tests whether a
 * moment falls inside a daily time window, and converts between java.util.Date, epoch milliseconds
 * and java.time types in the system default zone. Every formatting method reduces its inputs to
 * epoch milliseconds and builds DateUtils flags from a showTime switch. parseDate and parseTime
 * get their parsers from getBestDateFormat. The object holds no mutable state, only two formatters
 * and a flag mask.
 */
package datetime

import com.ixretec.ixretec.R
import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeHelper {

    val shortDateFormatter: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    val shortTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    /**
     * Holds only FORMAT_SHOW_YEAR, so any method that ORs this mask in shows the year.
     */
    private const val DEFAULT_MASK = (DateUtils.FORMAT_SHOW_YEAR)

    fun formatDateTime(
        context: Context?,
        dateTime: OffsetDateTime,
        showTime: Boolean
    ): String {
        // The date and year are always shown; showTime adds the time and an abbreviated month. The
        // offset of dateTime is dropped by toInstant, and DateUtils renders the instant in the
        // device's default zone.
        var flags = DEFAULT_MASK or
                (DateUtils.FORMAT_SHOW_DATE)
        if (showTime) {
            flags = flags or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH
        }
        return DateUtils.formatDateTime(context, dateTime.toInstant().toEpochMilli(), flags)
    }

    fun formatOffsetDateRange(
        context: Context?,
        startDateTime: OffsetDateTime,
        endDateTime: OffsetDateTime,
        showTime: Boolean
    ): String {
        // with the time shown the year is left out
        val flags = if (showTime) {
            DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_ABBREV_MONTH or
                    DateUtils.FORMAT_SHOW_TIME
        } else {
            DEFAULT_MASK or DateUtils.FORMAT_SHOW_DATE
        }
        // DateUtils.formatDateRange merges the parts that start and end share, such as a common
        // month or year, into one string.
        return DateUtils.formatDateRange(
            context, startDateTime.toInstant().toEpochMilli(),
            endDateTime.toInstant().toEpochMilli(),
            flags
        )
    }

    /**
     * Builds the same flags as formatOffsetDateRange but takes Date values, and showTime defaults
     * to true.
     */
    fun formatDateRange(
        context: Context?,
        startDateTime: Date,
        endDateTime: Date,
        showTime: Boolean = true
    ): String {
        // with the time shown the year is left out
        val flags = if (showTime) {
            DateUtils.FORMAT_SHOW_DATE or
                    (DateUtils.FORMAT_ABBREV_MONTH) or
                    DateUtils.FORMAT_SHOW_TIME
        } else {
            DEFAULT_MASK or DateUtils.FORMAT_SHOW_DATE
        }
        return DateUtils.formatDateRange(
            context, startDateTime.time,
            endDateTime.time,
            flags
        )
    }

    fun formatOptionalDateRange(
        context: Context?,
        startDateTime: OffsetDateTime?,
        endDateTime: OffsetDateTime?,
        showTime: Boolean = true
    ): String {
        // Unlike the two range methods, this one keeps the year even when showTime is true.
        var flags = DEFAULT_MASK or
                (DateUtils.FORMAT_SHOW_DATE)

        if (showTime) {
            flags = flags or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH
        }
        // With both ends present a range is formatted. With only one end, that end is formatted as
        // a single date. With neither, the result is an empty string.
        return if (startDateTime != null && endDateTime != null) {
            DateUtils.formatDateRange(
                context,
                startDateTime.toInstant().toEpochMilli(),
                endDateTime.toInstant().toEpochMilli(),
                flags
            )
        } else if (startDateTime != null) {
            DateUtils.formatDateTime(
                context,
                startDateTime.toInstant().toEpochMilli(), flags
            )
        } else if (endDateTime != null) {
            DateUtils.formatDateTime(context, endDateTime.toInstant().toEpochMilli(), flags)
        } else {
            ""
        }
    }

    fun formatDurationBetween(now: Date, then: Date, context: Context): String {
        val startInstant = now.toInstant()
        val endInstant = then.toInstant()

        // Duration.between(now, then) is negative when then is before now. In that case days,
        // hours and minutes are all zero or below, none of the checks pass, and the result is
        // empty.
        val duration = Duration.between(startInstant, endInstant)
        val days = duration.toDays()
        // Example: a gap of 1 day 3 h 20 min gives days=1, hours=3, minutes=20. The minutes are
        // dropped because days is above zero, so only the day and hour strings appear, each
        // followed by a space.
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
        val formattedDifference = StringBuilder()
        if (days > 0) {
            formattedDifference.append(
                context.getString(
                    R.string.common_number_of_remaining_days, days
                )
            ).append(" ")
        }
        if (hours > 0) {
            formattedDifference.append(
                context.getString(
                    R.string.common_number_of_remaining_hours,
                    hours
                )
            )
                .append(" ")
        }
        // Minutes appear only when the gap is under a day. When they are not appended, the result
        // ends with a trailing space.
        if (days == 0L && minutes > 0) {
            formattedDifference.append(
                context.getString(
                    R.string.common_number_of_remaining_minutes,
                    minutes
                )
            )
        }
        return formattedDifference.toString()
    }

    /**
     * The pattern follows the default locale's preferred field order for the skeleton. A new
     * SimpleDateFormat is created on each call.
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun getBestDateFormat(skeleton: String): DateFormat {
        //  choosing the best pattern according to the device settings
        val bestPattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton)
        // building a SimpleDateFormat from it
        return SimpleDateFormat(bestPattern)
    }

    /**
     * Returns a Calendar holding the current time when str is null, empty or unparseable, because
     * the ParseException is swallowed. Callers cannot tell a failed parse from "now".
     */
    fun parseDate(str: String?): Calendar {
        val calendar = Calendar.getInstance()
        if (str != null && "" != str) {
            try {
                calendar.time = getBestDateFormat("dd-MM-yyyy").parse(str)!!
            } catch (ex: ParseException) {
                // do nothing
            }
        }
        return calendar
    }

    fun parseTime(str: String?): Calendar {
        val calendar = Calendar.getInstance()
        if (str != null && "" != str) {
            try {
                // The pattern has no date fields, so a successful parse leaves the Calendar on 1
                // January 1970 at the parsed time, in the default zone.
                calendar.time = getBestDateFormat("HH:mm").parse(str)!!
            } catch (ex: ParseException) {
                // do nothing
            }
        }
        return calendar
    }

    /**
     * Mutates the caller's day Calendar: its hour, minute and second are overwritten, and it may
     * be moved forward one day.
     */
    fun isWithinTimeWindow(
        day: Calendar,
        startTime: String,
        endTime: String,
        now: Long
    ): Boolean {
        val simpleDateFormat: DateFormat = SimpleDateFormat("HH:mm")
        return try {
            // start time
            val calendar = Calendar.getInstance()
            calendar.time = simpleDateFormat.parse(startTime)!!
            day[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
            day[Calendar.MINUTE] = calendar[Calendar.MINUTE]
            day[Calendar.SECOND] = 0
            val startTimeMillis = day.timeInMillis

            // end time
            calendar.time = simpleDateFormat.parse(endTime)!!
            day[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
            day[Calendar.MINUTE] = calendar[Calendar.MINUTE]
            // Handles windows that cross midnight. For example, start 22:00 and end 06:00 put the
            // end before the start on the same day, so the end moves to the next day. Both bounds
            // are inclusive.
            if (startTimeMillis > day.timeInMillis) {
                day.add(Calendar.DAY_OF_YEAR, 1)
            }
            val endTimeMillis = day.timeInMillis

            // check current time is within the window time
            now in startTimeMillis..endTimeMillis
        } catch (ex: ParseException) {
            // A parse failure in either time string makes the result false.
            ex.printStackTrace()
            false
        }
    }

    // Converts java.time.LocalDate to java.util.Date
    fun LocalDate.localDateToDate(): Date =
        Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())

    // Converts from java.time.LocalDateTime to java.util.Date
    fun LocalDateTime.localDateTimeToDate(): Date =
        Date.from(atZone(ZoneId.systemDefault()).toInstant())

    // Get Date from LocalDate with time
    fun LocalDate.localDateAndTimeToDate(time: LocalTime): Date =
        Date.from(this.atTime(time).atZone(ZoneId.systemDefault()).toInstant())

    // Get Epoch time from LocalDate
    fun LocalDate.localDateToEpochMillis(): Long =
        this.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    // Get LocalDate from Epoch time
    fun Long.epochMillisToLocalDate(): LocalDate =
        Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

    // Converts java.util.Date to java.time.LocalDate
    fun Date.dateToLocalDate(): LocalDate {
        return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    }

    // Converts from java.util.Date to java.time.LocalDateTime
    fun Date.dateToLocalDateTime(): LocalDateTime {
        return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
    }

    // Converts from nullable java.util.Date to java.time.LocalTime
    fun Date?.dateToLocalTime(defaultTime: LocalTime = LocalTime.MIDNIGHT): LocalTime =
        this?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalTime() ?: defaultTime

}
