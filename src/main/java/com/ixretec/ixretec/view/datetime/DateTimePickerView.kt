/*
 * A compound view that holds one nullable Date and shows it in two text fields, one for the date
 * part and one for the time part, each edited through a platform picker dialog. Picking a date
 * writes the date part and then opens the time picker straight away; picking a time keeps the
 * existing date part. Changes made through the dialogs or the clear icons are reported to
 * onDateChangeListener, while setting date from code only refreshes the texts. includeTime is read
 * from the theme's styled attributes at construction, and when it is false the time field is
 * hidden and the time picker never opens.
 */
package com.ixretec.ixretec.view.datetime

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.use
import app.di.StyleableAttributes
import com.ixretec.ixretec.R
import app.ui.binding.CredentialsFormBinding
import app.ui.hide
import app.ui.show
import datetime.DateTimeHelper
import java.time.LocalDate
import java.time.LocalTime
import java.util.Date

class DateTimePickerView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

    /**
     * Setting this reformats both fields but does not call onDateChangeListener.
     */
    var date: Date? = null
        set(value) {
            field = value
            updateTexts()
        }
    var includeTime = true
        set(value) {
            field = value
            updateTimeVisibility()
        }
    var onDateChangeListener: ((Date?) -> Unit)? = null
    /**
     * dateFormat and timeFormat have no setters, so a new pattern only shows after the next change
     * to date.
     */
    var dateFormat = "dd-MM-yyyy"
    var timeFormat = "HH:mm"
    var dateLabel = R.string.date
        set(value) {
            field = value
            updateHint()
        }

    /**
     * Attached to this view, so the inflated fields become its children; it is declared above init
     * so it exists before init uses it.
     */
    private val binding = CredentialsFormBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(StyleableAttributes.DATE_TIME_PICKER).use {
            // Defaults to true when the attribute is absent, and the setter applies the visibility
            // at once.
            includeTime = it.getBoolean(R.styleable.DateTimePicker_includeTime, true)
        }
        updateTimeVisibility()
        updateTexts()
        binding.usernameInput.editText!!.setOnClickListener { showDatePicker() }
        binding.time.editText!!.setOnClickListener { showTimePicker() }
        updateHint()
        // Both clear icons wipe the whole Date, because one value holds both the date and the
        // time.
        binding.usernameInput.setEndIconOnClickListener {
            date = null
            onDateChangeListener?.invoke(date)
            updateTexts()
        }
        binding.time.setEndIconOnClickListener {
            date = null
            onDateChangeListener?.invoke(date)
            updateTexts()
        }
    }

    private fun updateTexts() {
        date?.also {
            // Both fields format the same Date; only the pattern passed to getBestDateFormat
            // differs.
            binding.usernameInput.editText!!.setText(DateTimeHelper.getBestDateFormat(dateFormat).format(it))
            binding.time.editText!!.setText(DateTimeHelper.getBestDateFormat(timeFormat).format(it))
        } ?: run {
            binding.usernameInput.editText!!.setText(null)
            binding.time.editText!!.setText(null)
        }
    }

    private fun showDatePicker() {
        // The dialog starts at the set date. With a null date, it starts at today.
        (date?.let { with(DateTimeHelper) { it.dateToLocalDate() } } ?: LocalDate.now()).also {
            // DatePickerDialog months are zero-based, so March (monthValue 3) is passed as 2, and
            // applyDate adds the 1 back.
            DatePickerDialog(context, { _, year, month, dayOfMonth -> onDateSet(year, month, dayOfMonth) },
                it.year, it.monthValue - 1, it.dayOfMonth).show()
        }
    }

    /**
     * The chained time picker returns at once when includeTime is false.
     */
    private fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        applyDate(year, month, dayOfMonth)
        showTimePicker()
    }

    private fun showTimePicker() {
        if (!includeTime) return
        val time = with(DateTimeHelper) { date.dateToLocalTime() }
        TimePickerDialog(context, { _, hour, minute -> onTimeSet(hour, minute) },
            time.hour, time.minute, DateFormat.is24HourFormat(context)).show()
    }

    private fun onTimeSet(hour: Int, minute: Int) {
        applyTime(hour, minute)
    }

    private fun updateHint() {
        binding.usernameInput.hint = resources.getString(dateLabel)
    }

    private fun updateTimeVisibility() {
        if (includeTime) binding.time.show() else binding.time.hide()
    }

    private fun applyDate(year: Int, month: Int, dayOfMonth: Int) {
        // Keeps the current time of day and only replaces the date part; a dialog month of 2
        // becomes LocalDate month 3.
        date = with(DateTimeHelper) { LocalDate.of(year, month + 1, dayOfMonth).localDateAndTimeToDate(
            date.dateToLocalTime()) }
        onDateChangeListener?.invoke(date)
    }

    private fun applyTime(hour: Int, minute: Int) {
        // This local shadows the property, which is why the write below goes through this.date.
        val date = date?.let { with(DateTimeHelper) { it.dateToLocalDate() } }
        val time = LocalTime.of(hour, minute)
        // With no date set, picking a time leaves date null and the listener receives null.
        this.date = date?.let { with(DateTimeHelper) { it.localDateAndTimeToDate(time) } }
        onDateChangeListener?.invoke(this.date)
    }
}
