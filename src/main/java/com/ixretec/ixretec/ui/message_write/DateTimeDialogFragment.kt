/*
 * Shows a dialog where the user picks a date and a time with the platform pickers, checks both
 * fields with a vvalidator form, and passes the combined LocalDateTime to a listener. The picker
 * callbacks write field text with DateTimeHelper's short formatters, and validation and the
 * confirm handler parse it back with those same formatters, so that text format is what ties the
 * pieces together. The listener is given through create or setOnDateTimeSelected and is read only
 * when a valid form is confirmed.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialogFragment
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import app.ui.binding.FormBinding
import datetime.DateTimeHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import survey.adapter.bindTimeField
import com.afollestad.vvalidator.field.input.InputLayoutField
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.GregorianCalendar
import com.afollestad.vvalidator.form.Form

class DateTimeDialogFragment : AppCompatDialogFragment() {
  /**
   * Called only after validation succeeds; while it is null, a valid confirm just dismisses the
   * dialog.
   */
  private var onDateTimeSelected: ((LocalDateTime) -> Unit)? = null

  // Merges a formatted date and a formatted time into a single Calendar, read with the formatters the
  // pickers write them with; text that doesn't parse counts as now.
  private val combineDateTime: (String, String) -> Calendar =
      { dateStr, timeStr ->
        val datePart = runCatching { LocalDate.parse(dateStr, DateTimeHelper.shortDateFormatter) }.getOrElse { LocalDate.now() }
        val timePart = runCatching { LocalTime.parse(timeStr, DateTimeHelper.shortTimeFormatter) }.getOrElse { LocalTime.now() }
        GregorianCalendar.from(ZonedDateTime.of(datePart, timePart, ZoneId.systemDefault()))
      }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val themeOverlayWrapper = ContextThemeWrapper(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
    val inflater: LayoutInflater = LayoutInflater.from(requireContext())
    val binding = FormBinding.inflate(inflater)
    // The double-bang means both layouts must hold an EditText, or building the dialog throws; a
    // tap opens the matching picker prefilled from the field's current text.
    binding.date.editText!!.setOnClickListener { showDatePicker(binding) }
    binding.time.editText!!.setOnClickListener { showTimePicker(binding) }
    // The configurer adds the non-empty rules to both fields and the cross-field check from
    // bindTimeField to the date field.
    val form = this.form(
        FormConfigurer(binding, combineDateTime)
    )
    binding.secondaryButton.setOnClickListener {
      val results = form.validate()
      // The listener is called only when the form reports no error; both fields are then
      // parsed with the same formatters the pickers write.
      if (results.success()) {
        // The dialog is dismissed before parsing, so the listener runs after the dialog has been
        // asked to close.
        dismiss()
        val date =
            LocalDate.parse(binding.date.editText!!.text.toString(), DateTimeHelper.shortDateFormatter)
        val time =
            LocalTime.parse(binding.time.editText!!.text.toString(), DateTimeHelper.shortTimeFormatter)
        // The system zone is added and then dropped again by toLocalDateTime, so the listener gets
        // the same date and time the fields show.
        val dateTime = ZonedDateTime.of(date, time, ZoneId.systemDefault())
        onDateTimeSelected?.invoke(dateTime.toLocalDateTime())
      }
    }

    // Closes without validating and without calling the listener.
    binding.primaryButton.setOnClickListener {
      dismiss()
    }

    return MaterialAlertDialogBuilder(themeOverlayWrapper)
        .setTitle(R.string.service_form_title)
        .setView(binding.getRoot())
        .create()
  }

  /**
   * Does the form setup as a Function1 class rather than a lambda, with the binding and the
   * combine function passed in as fields.
   */
  private class FormConfigurer(
      private val binding: FormBinding,
      private val combine: (String, String) -> Calendar,
  ) : Function1<Form, Unit> {
    override fun invoke(form: Form) {
      form.inputLayout(binding.date, DateLayoutConfigurer(binding, combine))
      form.inputLayout(binding.time, TimeLayoutConfigurer)
    }

    private class DateLayoutConfigurer(
        private val binding: FormBinding,
        private val combine: (String, String) -> Calendar,
    ) : Function1<InputLayoutField, Unit> {
      override fun invoke(container: InputLayoutField) {
        container
            .isNotEmpty()
            .description(R.string.service_form_date)

        // The date field is also checked together with the time field's value.
        container
            .bindTimeField(binding.time, combine)
      }
    }

    /**
     * Holds no state, so a single object serves every form.
     */
    private object TimeLayoutConfigurer : Function1<InputLayoutField, Unit> {
      override fun invoke(container: InputLayoutField) {
        container
            .isNotEmpty()
            .description(R.string.form_time_hint)
      }
    }
  }

  /**
   * The picker opens on the date already in the field when there is one, otherwise on today.
   */
  private fun showDatePicker(binding: FormBinding) {
    val existingDate = binding.date.editText?.text.toString()
    val date = if (existingDate.isNotBlank()) {
      // Field text that doesn't match shortDateFormatter counts as today; onDateSet always writes
      // that format.
      runCatching { LocalDate.parse(existingDate, DateTimeHelper.shortDateFormatter) }.getOrElse { LocalDate.now() }
    } else {
      LocalDate.now()
    }

    // DatePickerDialog counts months from zero, so March (monthValue 3) is passed as 2.
    val datePickerDialog = DatePickerDialog(
        requireContext(),
        { view, year, month, day ->
          onDateSet(binding, view, year, month, day)
        },
        date.year, date.monthValue - 1, date.dayOfMonth
    )
    // Only days before today are greyed out in the picker; this does not limit what text the field
    // can hold.
    datePickerDialog.datePicker.minDate = System.currentTimeMillis()
    datePickerDialog.show()
  }

  private fun onDateSet(
      binding: FormBinding,
      view: android.widget.DatePicker,
      year: Int,
      month: Int,
      dayOfMonth: Int
  ) {
    // Turns the zero-based picker month back into a calendar month: 2 becomes March, and day 5 of
    // year 2030 becomes 2030-03-05 before formatting.
    val selectedDate = LocalDate.of(year, month + 1, dayOfMonth)
        .format(DateTimeHelper.shortDateFormatter)
    binding.date.editText!!.setText(selectedDate)
  }


  private fun showTimePicker(binding: FormBinding) {
    val existingTime = binding.time.editText!!.text.toString()
    val time = if (existingTime.isNotEmpty()) {
      // Text must match shortTimeFormatter or parsing throws.
      LocalTime.parse(existingTime, DateTimeHelper.shortTimeFormatter)
    } else {
      LocalTime.now()
    }

    // The clock uses 12- or 24-hour mode from the device setting, while the text written to the
    // field always uses shortTimeFormatter.
    val timePickerDialog = TimePickerDialog(
        context,
        { view, hourOfDay, minute ->
          onTimeSet(binding, view, hourOfDay, minute)
        },
        time.hour, time.minute,
        DateFormat.is24HourFormat(context)
    )

    timePickerDialog.show()
  }

  private fun onTimeSet(binding: FormBinding, view: android.widget.TimePicker, hourOfDay: Int, minute: Int) {
    val formattedTime = LocalTime.of(hourOfDay, minute)
      .format(DateTimeHelper.shortTimeFormatter)
    binding.time.editText!!.setText(formattedTime)
  }

  /**
   * Passing null clears the listener, so a later confirm only dismisses.
   */
  fun setOnDateTimeSelected(listener: ((LocalDateTime) -> Unit)?) {
    this.onDateTimeSelected = listener
  }

  companion object {
    /**
     * Returns a new fragment that already has the listener set, for the caller to show.
     */
    fun create(
        listener: (LocalDateTime) -> Unit,
    ): DateTimeDialogFragment = DateTimeDialogFragment()
        .also { it.setOnDateTimeSelected(listener) }
  }
}

// FormBinding names the date_time_form fields by the ids it shares with the login form; these are
// the names the dialog goes by.
private val FormBinding.date get() = emailLayout
private val FormBinding.time get() = passwordLayout
