/*
 * Fills a supply message from a form holding a title, content, start and end date and time, and up
 * to three tags. The date and time fields open platform pickers, which write their choice back as
 * text in DateTimeHelper's short formats. The tag fields strip spaces as the user types. validate
 * checks the fields with this package's vvalidator rule objects, and updateMessageFromForm parses
 * the same texts back into the message. The pickers and the message share no state except the
 * field texts, so the formats used to write and to parse them must match.
 */
package app.event.form

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ListScreenBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DynamicSupply
import com.google.android.material.snackbar.Snackbar
import com.mobsandgeeks.saripaar.Validator
import datetime.DateTimeHelper
import com.afollestad.vvalidator.form
import java.time.LocalDate
import java.time.LocalTime
import java.util.LinkedList
import java.time.ZoneId

class SupplyFormFragment :
    HiltBaseFragmentAlt<ListScreenBinding>(R.layout.list_screen) {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListScreenBinding = ListScreenBinding.inflate(inflater, container, false)

    /**
     * The header and empty bindings of the list layout serve as the parent's advanced-settings and
     * summary-line views.
     */
    override fun advancedSettingsBinding(): SettingsFormBinding = binding.headerBinding
    override fun summaryLineBinding(): SummaryLineBinding = binding.emptyBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each date and time field gets a listener both on its inner edit text and on the
        // surrounding layout, so a tap on either one opens the same picker; the end fields pass
        // true to the time picker.
        binding.searchBinding.textViewDateTill.editText!!.setOnClickListener { showEndDatePicker() }
        binding.searchBinding.timeTill.editText!!.setOnClickListener { showTimePicker(true) }
        binding.searchBinding.textViewDateFrom.editText!!.setOnClickListener { showStartDatePicker() }
        binding.searchBinding.timeFrom.editText!!.setOnClickListener { showTimePicker(false) }
        binding.searchBinding.textViewDateFrom.setOnClickListener { showStartDatePicker() }
        binding.searchBinding.timeFrom.setOnClickListener { showTimePicker(false) }
        binding.searchBinding.textViewDateTill.setOnClickListener { showEndDatePicker() }
        binding.searchBinding.timeTill.setOnClickListener { showTimePicker(true) }
        // All three tag fields share removeSpaces, which keeps tags free of spaces whether they
        // are typed or pasted.
        binding.searchBinding.editTextTag1.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { removeSpaces(s) }
        })
        binding.searchBinding.editTextTag2.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { removeSpaces(s) }
        })
        binding.searchBinding.editTextTag3.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { removeSpaces(s) }
        })
    }

    /** Removes spaces typed into a tag field. */
    fun removeSpaces(s: Editable?) {
        // Only the plain space character is removed, not tabs or other whitespace; for example "a
        // b c" becomes "abc". A null Editable gives the text "null", which has no space, so
        // nothing changes.
        val spaceFilterText = Regex(" ").replace(s.toString(), "")
        // The check is needed because clear and append fire afterTextChanged again; on that second
        // pass the text has no spaces, so the equality stops the loop.
        if (s.toString() != spaceFilterText) {
            s?.clear()
            s?.append(spaceFilterText)
        }
    }

    override fun updateMessageFromForm() {
        // The parent fills its part of the message first, and this override then adds the title,
        // content, dates and tags.
        super.updateMessageFromForm()
        // Title and content are copied as typed, without trimming.
        message().title = binding.footerBinding.editTextMessagTitle.editText!!.text.toString()
        message().content = binding.footerBinding.editTextMessagContent.editText!!.text.toString()
        val dateHelper = DateTimeHelper
        val dateFromText = binding.searchBinding.textViewDateFrom.editText!!.text.toString()
        val timeFromText = binding.searchBinding.timeFrom.editText!!.text.toString()
        // LocalDate.parse throws on an empty or mismatched date text, so this relies on the date
        // field being filled in the short format the picker writes. An empty time means midnight,
        // so a date alone gives the start of that day. The offset is looked up for this local
        // date-time in the device zone, so a summer date and a winter date can get different
        // offsets.
        val dateTimeFrom = LocalDate.parse(dateFromText, dateHelper.shortDateFormatter)
            .atTime(
                if (timeFromText.isEmpty()) LocalTime.MIDNIGHT else LocalTime.parse(
                    timeFromText,
                    dateHelper.shortTimeFormatter
                )
            )
        (message() as DynamicSupply).startDate = dateTimeFrom
            .atOffset(ZoneId.systemDefault().rules.getOffset(dateTimeFrom))
        val dateTillText = binding.searchBinding.textViewDateTill.editText!!.text.toString()
        val timeTillText = binding.searchBinding.timeTill.editText!!.text.toString()
        // The end is built the same way; an empty end time also gives midnight, so an end on the
        // start date with no times set equals the start.
        val dateTimeTill = LocalDate.parse(dateTillText, dateHelper.shortDateFormatter)
            .atTime(
                if (timeTillText.isEmpty()) LocalTime.MIDNIGHT else LocalTime.parse(
                    timeTillText,
                    dateHelper.shortTimeFormatter
                )
            )
        (message() as DynamicSupply).endDate = dateTimeTill
            .atOffset(ZoneId.systemDefault().rules.getOffset(dateTimeTill))
        // Only non-empty tag fields are added, in field order; with only tag 3 filled, the list
        // has one element.
        val tags: MutableList<String> = LinkedList()
        if (binding.searchBinding.editTextTag1.editText!!.text.toString().length > 0)
            tags.add(binding.searchBinding.editTextTag1.editText!!.text.toString())
        if (binding.searchBinding.editTextTag2.editText!!.text.toString().length > 0)
            tags.add(binding.searchBinding.editTextTag2.editText!!.text.toString())
        if (binding.searchBinding.editTextTag3.editText!!.text.toString().length > 0)
            tags.add(binding.searchBinding.editTextTag3.editText!!.text.toString())
        (message() as DynamicSupply).tags = tags
    }

    override fun validate(listener: Validator.ValidationListener) {
        // A new vvalidator form is built on each call, with one rule object per field. The
        // listener is told only on success; on failure nothing is called here.
        if (form {
                inputLayout(binding.footerBinding.editTextMessagTitle, TitleRules)
                inputLayout(binding.footerBinding.editTextMessagContent, ContentRules)
                inputLayout(binding.searchBinding.textViewDateFrom, DateFromRules)
                inputLayout(binding.searchBinding.textViewDateTill, DateTillRules)
                inputLayout(binding.searchBinding.editTextTag1, Tag1Rules)
                inputLayout(binding.searchBinding.editTextTag2, Tag2Rules)
                inputLayout(binding.searchBinding.editTextTag3, Tag3Rules)
            }.validate().success()) {
            listener.onValidationSucceeded()
        }
    }

    private fun showStartDatePicker() {
        // The picker opens on the date already in the field, or on today when the field is blank.
        val currentUiFormatted = binding.searchBinding.textViewDateFrom.editText?.text.toString()
        val dateHelper = DateTimeHelper
        val initialDate =
            if (currentUiFormatted.isBlank())
                LocalDate.now()
            else
                LocalDate.parse(currentUiFormatted, dateHelper.shortDateFormatter)
        // DatePickerDialog months are zero-based, hence the +1 here and the -1 below; picking
        // March gives month 2, and LocalDate gets month 3.
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                val uiFormattedDate =
                    LocalDate.of(year, month + 1, day).format(dateHelper.shortDateFormatter)
                binding.searchBinding.textViewDateFrom.editText!!.setText(uiFormattedDate)
            }
        val startDatePickerDialog = DatePickerDialog(
            requireContext(),
            dateSetListener,
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth
        )
        // Dates before the current moment cannot be picked as the start.
        startDatePickerDialog.datePicker.minDate = System.currentTimeMillis()
        startDatePickerDialog.show()
    }

    private fun showEndDatePicker() {
        val dateHelper = DateTimeHelper
        val startDateUiFormatted = binding.searchBinding.textViewDateFrom.editText?.text.toString()
        // Without a start date, the end picker treats today as the start.
        val startDate =
            if (startDateUiFormatted.isNotEmpty())
                LocalDate.parse(startDateUiFormatted, dateHelper.shortDateFormatter)
            else LocalDate.now()
        val initialEndDateUiFormatted = binding.searchBinding.textViewDateTill.editText?.text.toString()
        val initialEndDate =
            if (initialEndDateUiFormatted.isNotEmpty())
                LocalDate.parse(initialEndDateUiFormatted, dateHelper.shortDateFormatter)
            else LocalDate.now()
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                val newEndDateUiFormatted =
                    LocalDate.of(year, month + 1, day).format(dateHelper.shortDateFormatter)
                binding.searchBinding.textViewDateTill.editText!!.setText(newEndDateUiFormatted)
            }
        val endDatePickerDialog = DatePickerDialog(
            requireContext(),
            dateSetListener,
            initialEndDate.year,
            initialEndDate.monthValue - 1,
            initialEndDate.dayOfMonth
        )
        // The end cannot be earlier than the start date, which DateTimeHelper converts to millis;
        // when no start is set, this limit is today.
        endDatePickerDialog.datePicker.minDate = dateHelper.run { startDate.localDateToEpochMillis() }
        endDatePickerDialog.show()
    }

    private fun showTimePicker(isEndTime: Boolean) {
        val dateHelper = DateTimeHelper
        val timeFromUiFormatted = binding.searchBinding.timeFrom.editText?.text.toString()
        val timeTillUiFormatted = binding.searchBinding.timeTill.editText?.text.toString()
        val dateFromUiFormatted = binding.searchBinding.textViewDateFrom.editText?.text.toString()
        val dateTillUiFormatted = binding.searchBinding.textViewDateTill.editText?.text.toString()
        // An empty start time falls back to the current time.
        val startTime =
            if (timeFromUiFormatted.isNotEmpty())
                LocalTime.parse(timeFromUiFormatted, dateHelper.shortTimeFormatter)
            else LocalTime.now()
        // When the end time is empty, the picker opens one minute after a set start, so a 09:30
        // start opens it at 09:31, and a 23:59 start wraps to 00:00. With no start time either, it
        // opens at the current time.
        val initialEndTime =
            if (timeTillUiFormatted.isNotEmpty())
                LocalTime.parse(timeTillUiFormatted, dateHelper.shortTimeFormatter)
            else {
                if (timeFromUiFormatted.isEmpty())
                    startTime
                else {
                    startTime.plusMinutes(1)
                }
            }
        val initialTime =
            if (isEndTime) initialEndTime else startTime
        // The field texts used in this listener were read when the dialog opened, not when the
        // time is set.
        val onTimeSetListener =
            TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                if (isEndTime && dateFromUiFormatted == dateTillUiFormatted) {
                    if (timeFromUiFormatted.isNotEmpty()) {
                        // An end at or before the start is refused with a message, and the field
                        // stays unchanged; with a 14:20 start, 14:20 is refused and 14:21 is
                        // accepted.
                        if (hour < startTime.hour || hour == startTime.hour && minute <= startTime.minute) {
                            Snackbar.make(
                                binding.searchBinding.timeFrom,
                                R.string.message_end_earlier_than_start,
                                Snackbar.LENGTH_LONG
                            ).show()
                            return@OnTimeSetListener
                        }
                    }
                }

                // The start and end times are each written into their own field in the short time
                // format.
                val timePickerTextView =
                    if (isEndTime)
                        binding.searchBinding.timeTill.editText!!
                    else
                        binding.searchBinding.timeFrom.editText!!

                val selectedTime = LocalTime.of(hour, minute)
                timePickerTextView.setText(selectedTime.format(dateHelper.shortTimeFormatter))
            }
        // The clock follows the device's 12- or 24-hour setting.
        val timePickerDialog = TimePickerDialog(
            context,
            onTimeSetListener,
            initialTime.hour,
            initialTime.minute,
            DateFormat.is24HourFormat(context)
        )
        timePickerDialog.show()
    }
}
