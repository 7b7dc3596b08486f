/*
 * Builds an opening-hours card from an About model. One table gets a row for each weekday that has
 * regular hours, and a second table lists special-hours dates. The row that falls on today is
 * coloured with the online label colour. The hours and calendar of the last row matched to today
 * go to OpeningHoursUtils.updateOpenLabel for the title. Both tables are cleared on each call, so
 * setAbout can be repeated with new data.
 */
package com.ixretec.ixretec.ui.profile.views

import app.ui.binding.TableCardBinding
import app.ui.binding.TableRowBinding
import app.ui.hide
import app.ui.show
import datetime.DateTimeHelper
import android.content.Context
import android.icu.text.SimpleDateFormat
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.About
import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.OpeningHoursUtils
import com.ixretec.ixretec.util.resolveColorAttr
import java.util.Calendar

class OpeningHoursCard(context: Context, attributeSet: AttributeSet?) :
    CardView(context, attributeSet) {

    private lateinit var binding: TableCardBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = TableCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAbout(about: About?) {
        // Clearing happens before the early return, so rows from an earlier call never remain,
        // even when the card then hides.
        binding.table1.removeAllViews()
        binding.table2.removeAllViews()

        if (about == null || (about.hours.isNullOrEmpty() && about.specialHours.isNullOrEmpty())) {
            hide()
            return
        } else {
            show()
        }

        val hours = about.hours
        val now = Calendar.getInstance()
        val currentTimeFormatPattern =
            SimpleDateFormat("cccc")
        val specialDayFormatPattern = "dd-MM-yyyy"
        val specialDayFormat = DateTimeHelper.getBestDateFormat(specialDayFormatPattern)

        // displayedDays gives the keys into hours, and dayCalendarFields gives the Calendar
        // constant at the same index, so both lists must keep the same length and order.
        val displayedDays = listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")
        val dayCalendarFields = listOf(
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            Calendar.SUNDAY
        )

        // These two are always assigned together, so they are either both null or both set.
        var todayHours: AboutHours? = null
        var todayHoursCalendar: Calendar? = null
        val onlineColor = context.resolveColorAttr(R.attr.labelOnlineLabelTextColor)

        // The single Calendar now is moved to each weekday in turn; setting today's weekday lands
        // back on today, so on a Wednesday only index 2 passes isToday.
        displayedDays.forEachIndexed { index, s ->
            now[Calendar.DAY_OF_WEEK] = dayCalendarFields[index]
            // Only special hours may be set, in which case there are no regular hours
            if (hours != null && hours.containsKey(s)) {
                val item =
                    TableRowBinding.inflate(LayoutInflater.from(context))

                item.leftText.text = currentTimeFormatPattern.format(now.time).capitalize()
                if (DateUtils.isToday(now.timeInMillis)) {
                    item.leftText.setTextColor(onlineColor)
                    item.rightText.setTextColor(onlineColor)
                    todayHours = hours[s]
                    // The calendar is cloned because now keeps moving in later iterations and in
                    // the special-hours loop.
                    todayHoursCalendar = now.clone() as Calendar
                }
                // A closed day shows the closed string; otherwise the row shows "timeFrom -
                // timeTo", e.g. "09:00 - 17:00".
                if (hours[s]!!.closed) {
                    item.rightText.setText(R.string.opening_hour_closed)
                } else {
                    item.rightText.text = "${hours[s]!!.timeFrom} - ${hours[s]!!.timeTo}"
                }

                binding.table1.addView(item.root)
            }
        }

        about.hoursComment?.let {
            // A blank comment hides the subtitle just like a missing one; otherwise it is
            // converted from HTML and trimmed.
            if (it.isBlank()) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.show()
                val text = HtmlUtils.fromHtml(it)
                binding.subtitle.text = HtmlUtils.trim(text)
            }
        } ?: run {
            binding.subtitle.hide()
        }

        val specialHours = about.specialHours
        if (!specialHours.isNullOrEmpty()) {
            binding.value.show()
            binding.table2.show()

            // Special hours run after the weekdays, so a special date that is today overrides the
            // regular row's todayHours and todayHoursCalendar.
            specialHours.forEach { hour ->
                now.time = hour.date
                val item =
                    TableRowBinding.inflate(LayoutInflater.from(context))

                // A non-empty label replaces the date; otherwise the date is formatted with the
                // format DateTimeHelper builds from "dd-MM-yyyy". The label itself must not be
                // null.
                item.leftText.text =
                    if (hour.label!!.isNotEmpty()) hour.label else specialDayFormat.format(
                        hour.date
                    )
                if (DateUtils.isToday(now.timeInMillis)) {
                    item.leftText.setTextColor(onlineColor)
                    item.rightText.setTextColor(onlineColor)
                    todayHours = hour
                    todayHoursCalendar = now.clone() as Calendar
                }
                if (hour.closed) {
                    item.rightText.setText(R.string.opening_hour_closed)
                } else {
                    item.rightText.text = "${hour.timeFrom} - ${hour.timeTo}"
                }

                binding.table2.addView(item.root)
            }
        } else {
            binding.value.hide()
            binding.table2.hide()
        }

        // When no row falls on today, both the calendar and the hours passed here are null.
        OpeningHoursUtils.updateOpenLabel(
            context,
            binding.title,
            todayHoursCalendar,
            todayHours
        )
    }

}
