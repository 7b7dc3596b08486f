package com.ixretec.ixretec.util

import android.content.Context
import android.widget.TextView
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import java.util.Calendar

object OpeningHoursUtils {

    /**
     * The detail line of a folder row names the group the folder is shared with; a folder without
     * a target group has no detail line.
     */
    @JvmStatic
    fun bindDirectoryInfo(context: Context, textView: TextView, account: Account?, directory: Directory) {
        val targetName = directory.targets?.name
        if (targetName.isNullOrEmpty()) {
            textView.hide()
        } else {
            textView.show()
            textView.text = HtmlUtils.fromHtml(targetName)
        }
    }

    /**
     * The label over the opening hours says whether the place is open right now: hidden when no
     * row is for today, "open" while the time lies from today's opening to its closing time.
     */
    @JvmStatic
    fun updateOpenLabel(context: Context, label: TextView, today: Calendar?, hours: AboutHours?) {
        if (today == null || hours == null) {
            label.hide()
            return
        }
        label.show()
        val now = Calendar.getInstance()
        val minutes = now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
        val from = minutesOfDay(hours.timeFrom)
        val to = minutesOfDay(hours.timeTo)
        val open = !hours.closed && from != null && to != null && minutes in from until to
        label.text = context.getString(if (open) R.string.open else R.string.opening_hour_closed)
    }

    /** "09:30" as minutes since midnight; null when the time is missing or not of that form. */
    private fun minutesOfDay(time: String?): Int? {
        val parts = time?.split(":") ?: return null
        val hour = parts[0].trim().toIntOrNull() ?: return null
        return hour * 60 + (parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0)
    }
}
