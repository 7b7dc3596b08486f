package com.ixretec.ixretec.view.turnover

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverDelta
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.applyColorSpan
import com.ixretec.ixretec.util.resolveColorAttr
import datetime.DateTimeHelper
import java.util.Date

/**
 * The lines that tell a turnover report's deadline and a turnover field's change against an
 * earlier period.
 */
object TurnoverDeadlineLine {

    /**
     * How much of the deadline a line shows: the day alone, the date with its year, the weekday,
     * date and time, or date and time in brief for notes.
     */
    enum class Size(val dateFlags: Int) {
        SHORT(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH),
        MEDIUM(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
        FULL(DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME),
        NOTE(DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_TIME)
    }

    /**
     * An open report shows its deadline; a filled-in or missed one says so instead.
     */
    fun format(context: Context, deadline: Date, status: TurnoverReport.Status, size: Size): CharSequence =
        when (status) {
            TurnoverReport.Status.OPEN -> formatDeadline(context, deadline, status, size)
            TurnoverReport.Status.FILLED_IN -> context.getString(R.string.filled_out)
            TurnoverReport.Status.MISSED_DEADLINE -> context.getString(R.string.turnover_report_missed_deadline)
        }

    /**
     * "Due <date>", followed by the time left while the report is open and its deadline is still
     * ahead.
     */
    fun formatDeadline(context: Context, deadline: Date, status: TurnoverReport.Status, size: Size): CharSequence {
        val date = DateUtils.formatDateTime(context, deadline.time, size.dateFlags)
        val now = Date()
        return if (status == TurnoverReport.Status.OPEN && deadline.after(now)) {
            context.getString(
                R.string.turnover_deadline_time_left,
                date,
                DateTimeHelper.formatDurationBetween(now, deadline, context).trim()
            )
        } else {
            context.getString(R.string.turnover_deadline, date)
        }
    }

    /**
     * Until when a submitted report can still be changed.
     */
    fun describe(context: Context, deadline: Date, status: TurnoverReport.Status, size: Size): CharSequence =
        context.getString(R.string.turnover_report_editable_until, formatDeadline(context, deadline, status, size))

    /**
     * The change as the server formats it, coloured positive for a rise, negative for a fall and
     * neutral when unchanged.
     */
    fun formatDelta(context: Context, delta: TurnoverDelta): CharSequence =
        applyColorSpan(
            delta.formattedValue,
            context.resolveColorAttr(
                when {
                    delta.isPositive -> R.attr.noticePositiveTextColor
                    delta.isNegative -> R.attr.noticeNegativeTextColor
                    else -> R.attr.noticeNeutralForegroundColor
                }
            )
        )

    /**
     * The field's question followed by its coloured change.
     */
    fun formatDelta(context: Context, field: TurnoverField, delta: TurnoverDelta): CharSequence =
        TextUtils.concat(HtmlUtils.fromHtml(field.question), " ", formatDelta(context, delta))

    fun formatPreviousPeriod(context: Context, value: TurnoverDelta): CharSequence =
        context.getString(R.string.turnover_delta_previous_period, value.formattedValue)
}
