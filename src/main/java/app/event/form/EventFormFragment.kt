/*
 * Drives an event form: it wires toggles and date or time fields to pickers and visibility
 * changes, copies the entered values into the base class's message object as an Event, and
 * validates only the fields currently shown. A mode toggle switches between a single-day layout
 * (one date plus start and end time) and a multi-day layout (start and end dates). Switching
 * layouts copies the date across and clears the layout being left. Pickers start from a field's
 * current text and write back through the same short date or time formatter, so fillEvent can
 * parse the text later. Visibility is the shared state: validateForm and fillEvent both branch on
 * which group is shown, and turning off the capacity or schedule toggle also empties those fields.
 */
package app.event.form

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.afollestad.vvalidator.form
import app.event.form.BaseBindingFragment
import app.ui.binding.FormFieldBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.util.hideKeyboard
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Length
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Url

/**
 * Inflates FormFieldBinding itself and passes its advanced-settings and summary sub-bindings to
 * the base class through the two properties overridden at the end.
 */
class EventFormFragment : BaseBindingFragment<FormFieldBinding>(R.layout.form_field) {

    /**
     * Assigned in onViewCreated to the title layout; the annotations declare a required title of
     * at most 100 characters, the same limits validateForm applies.
     */
    @field:Length(max = 100, messageResId = R.string.length_from_to)
    @field:NotEmpty(messageResId = R.string.required_field)
    lateinit var titleLayout: TextInputLayout

    /**
     * Points at the location layout; 150 characters is also the limit that validateForm checks.
     */
    @field:Length(max = 150, messageResId = R.string.length_from_to)
    lateinit var locationLayout: TextInputLayout

    /**
     * The annotations declare a URL of at most 250 characters; validateForm applies its URL rule
     * only when the field has text.
     */
    @field:Length(max = 250, messageResId = R.string.length_from_to)
    @field:Url(messageResId = R.string.invalid_url)
    lateinit var videoUrlLayout: TextInputLayout

    /**
     * Binds the annotated fields and registers every listener; the fields are lateinit, so reading
     * them before this method runs throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Point the annotated fields at the same layouts that validateForm checks.
        titleLayout = binding.primaryRow.editTextMessagTitle
        locationLayout = binding.firstRow.editTextLocation
        videoUrlLayout = binding.editTextVideoUrl

        // Touching the background drops focus from the description input and hides the keyboard.
        binding.contentLayout.setOnTouchListener { view, event -> onTouchHideKeyboard(view, event) }
        binding.secondaryRow.dayModeToggle.setOnCheckedChangeListener { button, isChecked ->
            onDayModeChanged(button, isChecked)
        }
        // The advanced-settings toggles go through the advancedSettings property, which returns
        // binding.advancedSettings.
        advancedSettings.settingCapacity.setOnCheckedChangeListener { button, isChecked ->
            onCapacityToggled(button, isChecked)
        }
        advancedSettings.settingEventDate.setOnCheckedChangeListener { button, isChecked ->
            onEventScheduleToggled(button, isChecked)
        }
        advancedSettings.settingSignUp.setOnCheckedChangeListener { button, isChecked ->
            onSignUpToggled(button, isChecked)
        }
        // Each date or time field opens a picker on click; the !! requires every one of these
        // layouts to contain an EditText.
        binding.secondaryRow.textViewDate.editText!!.setOnClickListener { view -> onSingleDayDateClick(view) }
        binding.secondaryRow.textViewStartDate.editText!!.setOnClickListener { view -> onStartDateClick(view) }
        binding.secondaryRow.textViewEndDate.editText!!.setOnClickListener { view -> onEndDateClick(view) }
        binding.secondaryRow.textViewStartTime.editText!!.setOnClickListener { view -> onStartTimeClick(view) }
        binding.secondaryRow.textViewTimeTill.editText!!.setOnClickListener { view -> onEndTimeClick(view) }
        binding.advancedSettings.textViewEventDate.editText!!.setOnClickListener { view -> onEventDateClick(view) }
        binding.advancedSettings.textViewEventTime.editText!!.setOnClickListener { view -> onEventTimeClick(view) }

    }

    /**
     * Inflated without attaching to the container; attaching the view is left to the fragment.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FormFieldBinding =
        FormFieldBinding.inflate(inflater, container, false)

    /**
     * Returns false in both branches, so the touch is never consumed and the layout still receives
     * it; only the side effect differs.
     */
    private fun onTouchHideKeyboard(
        view: View,
        event: MotionEvent
    ) = if (binding.primaryRow.descriptionInput.isFocused) {
        binding.primaryRow.descriptionInput.clearFocus()
        view.hideKeyboard()
        false
    } else {
        false
    }

    /**
     * A checked toggle means multi-day mode.
     */
    private fun onDayModeChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            showMultipleDays()
        } else {
            showSingleDay()
        }
    }

    /**
     * Opens at the close date already entered, or today when the field is blank; unlike the
     * event-date pickers, no minimum date is set.
     */
    private fun openEventDatePicker() {
        val initialDate =
            if (binding.advancedSettings.textViewEventDate.editText!!.text.toString().isNotBlank()) {
                java.time.LocalDate.parse(
                    binding.advancedSettings.textViewEventDate.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
            } else {
                java.time.LocalDate.now()
            }

        // DatePickerDialog months are zero-based while LocalDate months run 1 to 12, so March (3)
        // is passed as 2.
        android.app.DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth -> onEventDateSet(year, month, dayOfMonth) },
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth,
        ).show()
    }

    /**
     * Turns the picker's zero-based month back into a LocalDate month, e.g. 2 becomes March, and
     * writes the date with the formatter that the pickers and fillEvent parse.
     */
    private fun onEventDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val date = java.time.LocalDate.of(year, month + 1, dayOfMonth)
        binding.advancedSettings.textViewEventDate.editText!!.setText(
            date.format(
                datetime.DateTimeHelper.shortDateFormatter
            )
        )
    }

    /**
     * Unchecking empties the capacity text, so fillEvent sends no attendee limit and validateForm
     * skips the hidden field.
     */
    private fun onCapacityToggled(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            advancedSettings.textViewCapacity.show()
            advancedSettings.textViewCapacity.requestFocus()
        } else {
            advancedSettings.textViewCapacity.hide()
            advancedSettings.textViewCapacity.editText?.setText("")
        }
    }

    /**
     * Date and time are shown and hidden together; clearing both on uncheck makes fillEvent
     * produce a null close date.
     */
    private fun onEventScheduleToggled(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            advancedSettings.textViewEventDate.show()
            advancedSettings.textViewEventTime.show()
        } else {
            advancedSettings.textViewEventDate.hide()
            advancedSettings.textViewEventTime.hide()
            advancedSettings.textViewEventDate.editText?.setText("")
            advancedSettings.textViewEventTime.editText?.setText("")
        }
    }

    private fun onSignUpToggled(button: CompoundButton, isChecked: Boolean) {
        updateSignUpVisibility(isChecked)
    }

    /**
     * Does nothing unless the settingsEvents section is visible. Checking shows the sign-up group
     * again and brings back each sub-field whose own toggle is still on. Unchecking hides them but
     * keeps their text.
     */
    private fun updateSignUpVisibility(isChecked: Boolean) {
        val isEventScheduleVisible = advancedSettings.settingsEvents.isVisible

        if (isChecked && isEventScheduleVisible) {
            advancedSettings.settingsSignUpEvents.show()

            if (advancedSettings.settingEventDate.isChecked) {
                advancedSettings.textViewEventDate.show()
                advancedSettings.textViewEventTime.show()
            }
            if (advancedSettings.settingCapacity.isChecked) {
                advancedSettings.textViewCapacity.show()
            }
        } else if (!isChecked && isEventScheduleVisible) {
            advancedSettings.settingsSignUpEvents.hide()
            advancedSettings.textViewCapacity.hide()
            advancedSettings.textViewEventDate.hide()
            advancedSettings.textViewEventTime.hide()
        }
    }

    /**
     * Opens at the date already entered, or today.
     */
    private fun onSingleDayDateClick(view: View) {
        val initialDate =
            if (binding.secondaryRow.textViewDate.editText!!.text.toString().isNotBlank()) {
                java.time.LocalDate.parse(
                    binding.secondaryRow.textViewDate.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
            } else {
                java.time.LocalDate.now()
            }

        val dialog = android.app.DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth -> onSingleDayDateSet(year, month, dayOfMonth) },
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth,
        )

        // Using the current time as the minimum disables every past day.
        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun onSingleDayDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val date = java.time.LocalDate.of(year, month + 1, dayOfMonth)
        binding.secondaryRow.textViewDate.editText!!.setText(
            datetime.DateTimeHelper.shortDateFormatter.format(
                date
            )
        )
    }

    private fun onStartDateClick(view: View) {
        openStartDatePicker()
    }

    /**
     * Same pattern as the single-day picker: it starts at the entered start date or today, and
     * past days are blocked.
     */
    private fun openStartDatePicker() {
        val initialDate =
            if (binding.secondaryRow.textViewStartDate.editText!!.text.toString().isNotBlank()) {
                java.time.LocalDate.parse(
                    binding.secondaryRow.textViewStartDate.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
            } else {
                java.time.LocalDate.now()
            }

        val dialog = android.app.DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth -> onStartDateSet(year, month, dayOfMonth) },
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth,
        )

        dialog.datePicker.minDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun onEndDateClick(view: View) {
        openEndDatePicker()
    }

    /**
     * The start date, or today if it is blank, sets the lower bound; the end date, or today, sets
     * where the picker opens.
     */
    private fun openEndDatePicker() {
        val startDate =
            if (binding.secondaryRow.textViewStartDate.editText!!.text.toString().isNotBlank()) {
                java.time.LocalDate.parse(
                    binding.secondaryRow.textViewStartDate.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
            } else {
                java.time.LocalDate.now()
            }

        val initialDate =
            if (binding.secondaryRow.textViewEndDate.editText!!.text.toString().isNotBlank()) {
                java.time.LocalDate.parse(
                    binding.secondaryRow.textViewEndDate.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
            } else {
                java.time.LocalDate.now()
            }

        val dialog = android.app.DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth -> onEndDateSet(year, month, dayOfMonth) },
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth,
        )

        // Converts the start date to epoch millis through DateTimeHelper, so days before the start
        // date cannot be picked.
        dialog.datePicker.minDate = datetime.DateTimeHelper.run { startDate.localDateToEpochMillis() }
        dialog.show()
    }

    /**
     * false makes the start-time field the target, and true in onEndTimeClick makes the end-time
     * field the target.
     */
    private fun onStartTimeClick(view: View) {
        openTimePicker(false)
    }

    private fun onEndTimeClick(view: View) {
        openTimePicker(true)
    }

    private fun onEventDateClick(view: View) {
        openEventDatePicker()
    }

    private fun onEventTimeClick(view: View) {
        openEventTimePicker()
    }

    /**
     * Copies the single date into both start and end before clearing, so a date already picked
     * survives the switch; the two times are cleared because the multi-day layout has no times.
     */
    private fun showMultipleDays() {
        val startDate = binding.secondaryRow.textViewDate.editText?.text.toString()
        if (startDate.isNotEmpty()) {
            binding.secondaryRow.textViewStartDate.editText?.setText(startDate)
            binding.secondaryRow.textViewEndDate.editText?.setText(startDate)
        }

        clearSingleDay()
        binding.secondaryRow.singleDayEventGroup.hide()
        binding.secondaryRow.multipleDaysEventGroup.show()
    }

    /**
     * Only the start date carries over; the end date is discarded with the other multi-day fields.
     */
    private fun showSingleDay() {
        val startDate = binding.secondaryRow.textViewStartDate.editText?.text.toString()
        if (startDate.isNotEmpty()) {
            binding.secondaryRow.textViewDate.editText?.setText(startDate)
        }

        clearMultipleDates()
        binding.secondaryRow.singleDayEventGroup.show()
        binding.secondaryRow.multipleDaysEventGroup.hide()
    }

    /**
     * Both time fields are read once here, so onTimeSet compares against the start time as it was
     * when the dialog opened.
     */
    private fun openTimePicker(isEndTime: Boolean) {
        val startTimeString = binding.secondaryRow.textViewStartTime.editText!!.text.toString()
        val endTimeString = binding.secondaryRow.textViewTimeTill.editText!!.text.toString()

        val startTime = if (startTimeString.isNotEmpty()) {
            java.time.LocalTime.parse(startTimeString, datetime.DateTimeHelper.shortTimeFormatter)
        } else {
            java.time.LocalTime.now()
        }

        // The end picker opens at the saved end time. Without one, it opens one minute after a
        // saved start time (start 9:30 gives 9:31), or at the current time when no start is set.
        val initialTime = if (endTimeString.isNotEmpty()) {
            java.time.LocalTime.parse(endTimeString, datetime.DateTimeHelper.shortTimeFormatter)
        } else if (startTimeString.isEmpty()) {
            startTime
        } else {
            startTime.plusMinutes(1)
        }

        // Follows the device's 12- or 24-hour setting; the start-time picker always opens at the
        // saved start time or now.
        android.app.TimePickerDialog(
            context,
            { _, hourOfDay, minute ->
                onTimeSet(isEndTime, startTimeString, startTime, hourOfDay, minute)
            },
            if (isEndTime) initialTime.hour else startTime.hour,
            if (isEndTime) initialTime.minute else startTime.minute,
            DateFormat.is24HourFormat(context)
        ).show()
    }

    /**
     * Writes the picked time into the start or end field once it passes the order check.
     */
    private fun onTimeSet(
        isEndTime: Boolean,
        startTimeString: String,
        startTime: java.time.LocalTime,
        hourOfDay: Int,
        minute: Int
    ) {
        // The end time must lie after the start time
        if (isEndTime && startTimeString.isNotEmpty() &&
            (hourOfDay < startTime.hour || (hourOfDay == startTime.hour && minute <= startTime.minute))
        ) {
            // Rejects the pick and leaves the field unchanged. With a start of 14:00, an end of
            // 13:59 or 14:00 is rejected, since equal times do not count as after, while 14:01
            // passes. An end time picked with no start set is always accepted.
            Snackbar.make(
                binding.secondaryRow.textViewStartTime,
                R.string.end_time_error,
                Snackbar.LENGTH_LONG
            ).show()
            return
        }
        // Setting a new start time does not re-check an end time that is already entered.
        val view = if (isEndTime)
            binding.secondaryRow.textViewTimeTill.editText else binding.secondaryRow.textViewStartTime.editText
        view!!.setText(
            java.time.LocalTime.of(hourOfDay, minute)
                .format(datetime.DateTimeHelper.shortTimeFormatter)
        )
    }

    private fun onStartDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val date = java.time.LocalDate.of(year, month + 1, dayOfMonth)
        binding.secondaryRow.textViewStartDate.editText!!.setText(
            date.format(
                datetime.DateTimeHelper.shortDateFormatter
            )
        )
        // An end date earlier than the new start date moves up to the start date.
        val endDateString = binding.secondaryRow.textViewEndDate.editText!!.text.toString()
        // Example: if the start moves to the 10th while the end is the 8th, the end becomes the
        // 10th; an empty end date stays empty.
        if (endDateString.isNotBlank() &&
            java.time.LocalDate.parse(endDateString, datetime.DateTimeHelper.shortDateFormatter).isBefore(date)
        ) {
            binding.secondaryRow.textViewEndDate.editText!!.setText(
                date.format(datetime.DateTimeHelper.shortDateFormatter)
            )
        }
    }

    /**
     * No check against the start date here, because the end picker's minimum date already keeps
     * the end on or after the start.
     */
    private fun onEndDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val date = java.time.LocalDate.of(year, month + 1, dayOfMonth)
        binding.secondaryRow.textViewEndDate.editText!!.setText(
            date.format(
                datetime.DateTimeHelper.shortDateFormatter
            )
        )
    }

    /**
     * Opens at the saved close time, or at midnight (LocalTime.MIN) when the field is blank.
     */
    private fun openEventTimePicker() {
        val eventTime =
            if (binding.advancedSettings.textViewEventTime.editText!!.text.toString().isNotBlank()) {
                java.time.LocalTime.parse(
                    binding.advancedSettings.textViewEventTime.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortTimeFormatter
                )
            } else {
                java.time.LocalTime.MIN
            }

        android.app.TimePickerDialog(
            context,
            { _, hourOfDay, minute -> onEventTimeSet(hourOfDay, minute) },
            eventTime.hour,
            eventTime.minute,
            DateFormat.is24HourFormat(context)
        ).show()
    }

    private fun onEventTimeSet(hourOfDay: Int, minute: Int) {
        binding.advancedSettings.textViewEventTime.editText!!.setText(
            java.time.LocalTime.of(hourOfDay, minute)
                .format(datetime.DateTimeHelper.shortTimeFormatter)
        )
    }

    private fun clearMultipleDates() {
        binding.secondaryRow.textViewStartDate.editText?.setText("")
        binding.secondaryRow.textViewEndDate.editText?.setText("")
    }

    /**
     * Clears the date and both times, because the times exist only in the single-day layout.
     */
    private fun clearSingleDay() {
        binding.secondaryRow.textViewDate.editText?.setText("")
        binding.secondaryRow.textViewStartTime.editText?.setText("")
        binding.secondaryRow.textViewTimeTill.editText?.setText("")
    }

    /**
     * Runs the base fill first, then sets title and content and casts message to Event for the
     * event fields. LocalDate.parse and LocalTime.parse throw on blank or malformed text, so the
     * visible group's fields must be filled, as validateForm requires.
     */
    override fun fillEvent() {
        super.fillEvent()

        message.setTitle(binding.primaryRow.editTextMessagTitle.editText!!.text.toString())
        message.setContent(binding.primaryRow.editTextMessagContent.editText!!.text.toString())

        // The visible group chooses the mode, the same signal validateForm uses.
        val isMultipleDays = binding.secondaryRow.multipleDaysEventGroup.isVisible

        val (startDateTime, endDateTime) =
            if (isMultipleDays) {
                val startDate = java.time.LocalDate.parse(
                    binding.secondaryRow.textViewStartDate.editText?.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
                val endDate = java.time.LocalDate.parse(
                    binding.secondaryRow.textViewEndDate.editText?.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
                // Both times are midnight in the device's zone: a start on the 3rd and an end on
                // the 5th give the 3rd 00:00 to the 6th 00:00.
                val startTime = java.time.LocalTime.MIN
                val endTime = java.time.LocalTime.MIN
                // The end of a multi-day event is the start of the day after the end date
                java.time.ZonedDateTime.of(
                    startDate, startTime, java.time.ZoneId.systemDefault()
                ) to java.time.ZonedDateTime.of(
                    endDate, endTime, java.time.ZoneId.systemDefault()
                ).plusDays(1)
            } else {
                // Both ends share one date, e.g. the 10th with 9:00 and 17:00 gives the 10th 9:00
                // to the 10th 17:00.
                val date = java.time.LocalDate.parse(
                    binding.secondaryRow.textViewDate.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
                val startTime = java.time.LocalTime.parse(
                    binding.secondaryRow.textViewStartTime.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortTimeFormatter
                )

                val endTime = java.time.LocalTime.parse(
                    binding.secondaryRow.textViewTimeTill.editText?.text.toString(),
                    datetime.DateTimeHelper.shortTimeFormatter
                )
                java.time.ZonedDateTime.of(
                    date, startTime, java.time.ZoneId.systemDefault()
                ) to java.time.ZonedDateTime.of(
                    date, endTime, java.time.ZoneId.systemDefault()
                )
            }

        (message as Event).setStartDateTime(startDateTime.toOffsetDateTime())
        (message as Event).setEndDateTime(endDateTime.toOffsetDateTime())

        // An empty capacity means no limit (null). Otherwise parseInt is used, which throws on
        // non-numeric text; while the field is visible, validateForm requires a number of at least
        // 0.
        val maxAttendees = if (binding.advancedSettings.textViewCapacity
                .editText?.text.isNullOrEmpty()
        ) {
            null
        } else {
            Integer.parseInt(binding.advancedSettings.textViewCapacity.editText?.text.toString())
        }
        // The !! requires the field to have an EditText; empty text gives null.
        val closeDate =
            if (binding.advancedSettings.textViewEventDate.editText?.text!!.isEmpty()) {
                null
            } else {
                java.time.LocalDate.parse(
                    binding.advancedSettings.textViewEventDate.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortDateFormatter
                )
            }
        val closeTime =
            if (binding.advancedSettings.textViewEventTime.editText?.text!!.isEmpty()) {
                null
            } else {
                java.time.LocalTime.parse(
                    binding.advancedSettings.textViewEventTime.editText!!.text.toString(),
                    datetime.DateTimeHelper.shortTimeFormatter
                )
            }
        // A close date-time exists only when both parts are set; either part alone gives null.
        val closeDateTime = if (closeDate != null && closeTime != null) {
            java.time.ZonedDateTime.of(closeDate, closeTime, java.time.ZoneId.systemDefault())
        } else {
            null
        }

        (message as Event).setPlace(binding.firstRow.editTextLocation.editText!!.text.toString())
        (message as Event).setVideoUrl(binding.editTextVideoUrl.editText!!.text.toString())
        (message as Event).setCalendarOnly(binding.advancedSettings.toggleThree.isChecked)
        (message as Event).setCanRegister(binding.advancedSettings.settingSignUp.isChecked)
        (message as Event).setIsFullDayEvent(isMultipleDays)
        (message as Event).setMaxAttendees(maxAttendees)
        (message as Event).setCloseDate(closeDateTime?.toOffsetDateTime())

    }

    /**
     * Builds the rules from current visibility, so hidden groups are not checked. Only success is
     * reported to the listener; a failing form returns without calling it.
     */
    override fun validateForm(listener: Validator.ValidationListener) {

        val formResult = form {
            // Title is required, 1 to 100 characters; content is required, 1 to 10000 characters.
            inputLayout(binding.primaryRow.editTextMessagTitle) {
                isNotEmpty().description(R.string.required_field)
                length().atLeast(1).atMost(100).description(R.string.length_from_to)
            }
            inputLayout(binding.primaryRow.editTextMessagContent) {
                isNotEmpty().description(R.string.required_field)
                length().atLeast(1).atMost(10000).description(R.string.length_from_to)
            }
            inputLayout(binding.firstRow.editTextLocation) {
                length().atMost(150).description(R.string.length_from_to)
            }
            inputLayout(binding.editTextVideoUrl) {
                // The URL rule applies only to non-empty text, so the video link stays optional.
                conditional({ binding.editTextVideoUrl.editText?.text?.isNotEmpty() == true }) { isUrl().description(R.string.invalid_url) }
            }

            // The mode toggle shows one of these two groups and hides the other, so only the shown
            // group's fields become required.
            if (binding.secondaryRow.multipleDaysEventGroup.visibility == View.VISIBLE) {
                inputLayout(binding.secondaryRow.textViewStartDate) {
                    isNotEmpty().description(R.string.required_field)
                }
                inputLayout(binding.secondaryRow.textViewEndDate) {
                    isNotEmpty().description(R.string.required_field)
                }
            }

            if (binding.secondaryRow.singleDayEventGroup.visibility == View.VISIBLE) {
                inputLayout(binding.secondaryRow.textViewDate) {
                    isNotEmpty().description(R.string.required_field)
                }
                inputLayout(binding.secondaryRow.textViewStartTime) {
                    isNotEmpty().description(R.string.required_field)
                }
                inputLayout(binding.secondaryRow.textViewTimeTill) {
                    isNotEmpty().description(R.string.required_field)
                }
            }

            // Capacity is checked only while shown; both rules use the minimal-value message, so
            // blank and negative input show the same text.
            if (binding.advancedSettings.textViewCapacity.visibility == View.VISIBLE) {
                inputLayout(binding.advancedSettings.textViewCapacity) {
                    isNotEmpty().description(R.string.minimal_value_error)
                    isNumber().atLeast(0).description(R.string.minimal_value_error)
                }
            }

            // The close date and time are gated on the date field alone; the schedule toggle shows
            // and hides both together.
            if (binding.advancedSettings.textViewEventDate.visibility == View.VISIBLE) {
                inputLayout(binding.advancedSettings.textViewEventDate) {
                    isNotEmpty().description(R.string.required_field)
                }
                inputLayout(binding.advancedSettings.textViewEventTime) {
                    isNotEmpty().description(R.string.required_field)
                }
            }
        }.validate()
        if (formResult.success()) listener.onValidationSucceeded()
    }

    /**
     * Used by the toggle listeners and handlers above; it returns the nested binding read from
     * binding each time.
     */
    override val advancedSettings: SettingsFormBinding get() = binding.advancedSettings

    override val summaryBinding: SummaryLineBinding
        get() = binding.summaryLine

}
