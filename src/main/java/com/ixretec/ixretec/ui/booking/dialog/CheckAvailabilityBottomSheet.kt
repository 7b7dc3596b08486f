/*
 * Lets the user choose a date and a time, then stores them as the booking filter time in the view
 * model shared across the booking graph. The date sits in emailInput and the time in passwordInput
 * as text in DateTimeHelper's short formats. Tapping either field opens a picker seeded from its
 * current text and writes the choice back in the same format. The filters' stored time prefills
 * both fields. The first button parses and combines the fields, the second uses the current
 * moment, and each logs the same analytics event and pops the sheet.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.booking.BookingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.LoginFormBinding
import datetime.DateTimeHelper
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import javax.inject.Inject
import androidx.hilt.navigation.HiltViewModelFactory

class CheckAvailabilityBottomSheet : CheckAvailabilityBottomSheetBase() {
    @Inject
    lateinit var analytics: FirebaseAnalytics

    private var _binding: LoginFormBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; the picker callbacks receive the binding
     * captured when the picker was opened.
     */
    private val binding get() = _binding!!

    private fun showDatePicker(binding: LoginFormBinding) {
        val fromDateString = binding.emailInput.editText?.text.toString()
        // A blank field starts the picker at today; any other text must match shortDateFormatter,
        // or parse throws before the dialog opens.
        val fromDate: LocalDate = if (fromDateString.isNotBlank()) {
            LocalDate.parse(fromDateString, DateTimeHelper.shortDateFormatter)
        } else {
            LocalDate.now()
        }
        DatePickerDialog(
            requireContext(),
            { datePicker, year, month, dayOfMonth ->
                onDateSet(binding, datePicker, year, month, dayOfMonth)
            },
            fromDate.year,
            fromDate.monthValue - 1,
            fromDate.dayOfMonth,
        ).show()
    }

    private fun onDateSet(binding: LoginFormBinding, picker: DatePicker?, year: Int, month: Int, day: Int) {
        // The picker's month 2 becomes LocalDate month 3. Formatting with shortDateFormatter keeps
        // the text parseable by showDatePicker and the save lambda.
        binding.emailInput.editText!!.setText(LocalDate.of(year, month + 1, day).format(DateTimeHelper.shortDateFormatter))
    }

    private fun showTimePicker(binding: LoginFormBinding) {
        val fromTimeString = binding.passwordInput.editText?.text.toString()
        // An empty field starts at the current time; non-empty text must match shortTimeFormatter
        // or parse throws.
        val fromTime: LocalTime = if (fromTimeString.isNotEmpty()) {
            LocalTime.parse(fromTimeString, DateTimeHelper.shortTimeFormatter)
        } else {
            LocalTime.now()
        }
        TimePickerDialog(
            context,
            { timePicker, hourOfDay, minute ->
                onTimeSet(binding, timePicker, hourOfDay, minute)
            },
            fromTime.hour,
            fromTime.minute,
            android.text.format.DateFormat.is24HourFormat(context)
        ).show()
    }

    private fun onTimeSet(binding: LoginFormBinding, timePicker: TimePicker?, hourOfDay: Int, minute: Int) {
        // Written in shortTimeFormatter so showTimePicker and the save lambda can parse it back.
        binding.passwordInput.editText?.setText(LocalTime.of(hourOfDay, minute).format(DateTimeHelper.shortTimeFormatter))
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expansion is applied in the show listener, so it runs each time the dialog is shown.
        dialog.setOnShowListener { dialogInterface ->
            expandSheet(dialog, dialogInterface)
        }
        return dialog
    }

    private fun expandSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // from() throws if the found view carries no BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // With collapsed skipped, dragging down hides the sheet instead of stopping at the peek
        // height.
        behavior.setSkipCollapsed(true)
    }

    private fun onDateClick(view: View) {
        showDatePicker(binding)
    }

    private fun onTimeClick(view: View) {
        showTimePicker(binding)
    }

    /**
     * If either field fails to parse, combineDateTime throws before setTime, so nothing is stored
     * and the sheet is not popped.
     */
    private fun onSaveSelection(combineDateTime: (String, String) -> Calendar, view: View) {
        val date = binding.emailInput.editText!!.text.toString()
        val time = binding.passwordInput.editText!!.text.toString()
        val fullDateTime = combineDateTime(date, time)
        viewModel.setTime(fullDateTime)
        analytics.logEvent("bookables_select_time", null)
        // Popping closes the sheet; the new time reaches other screens through the shared view
        // model.
        findNavController().popBackStack()
    }

    private fun onSelectNow(view: View) {
        // Carries the current seconds and milliseconds, unlike a field-based selection, whose
        // seconds come from the save moment.
        val now = Calendar.getInstance()
        viewModel.setTime(now)
        analytics.logEvent("bookables_select_time", null)
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = LoginFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailInput.editText!!.setOnClickListener { onDateClick(it) }
        binding.passwordInput.editText!!.setOnClickListener { onTimeClick(it) }
        // The label lets return@CombineDateTime leave only the lambda, not onViewCreated.
        val dateCreator: (String, String) -> Calendar = CombineDateTime@{ date, time ->
            // The fields are read in the formats they are written in (a two-digit year, a
            // 12-hour time where the locale has one).
            var dateTime = LocalDate.parse(date, DateTimeHelper.shortDateFormatter)
            var parsedTime = LocalTime.parse(time, DateTimeHelper.shortTimeFormatter)
            // set() leaves SECOND and MILLISECOND as getInstance filled them, so the result
            // carries the current second and millisecond. The year, month and day come from the
            // date field, and the hour and minute from the time field: 14:30 gives HOUR_OF_DAY 14
            // and MINUTE 30. Calendar's MONTH is 0-based.
            var combinedDateTime = Calendar.getInstance()
            combinedDateTime.set(
                dateTime.year,
                dateTime.monthValue - 1,
                dateTime.dayOfMonth,
                parsedTime.hour,
                parsedTime.minute
            )
            return@CombineDateTime combinedDateTime
        }
        // Each emission overwrites both fields, replacing any unsaved picker choice with the
        // stored filter time in the two short formats.
        viewModel.getFilters().observe(viewLifecycleOwner) { filters ->
            val time = with(DateTimeHelper) { filters.time.time.dateToLocalDateTime() }
            binding.emailInput.editText!!.setText(time.toLocalDate().format(DateTimeHelper.shortDateFormatter))
            binding.passwordInput.editText!!.setText(time.toLocalTime().format(DateTimeHelper.shortTimeFormatter))
        }
        // The save lambda is built once per view and handed in, so onSaveSelection holds no
        // parsing logic of its own.
        binding.firstButton.setOnClickListener { onSaveSelection(dateCreator, it) }
        binding.secondButton.setOnClickListener { onSelectNow(it) }
    }

    private val navBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.bookingNavGraph) }

    /**
     * Scoped to the bookingNavGraph entry, so this sheet and the description sheet share one
     * BookingViewModel.
     */
    private val viewModel: BookingViewModel by createViewModelLazy(
        BookingViewModel::class,
        { navBackStackEntry.viewModelStore },
        { navBackStackEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), navBackStackEntry.defaultViewModelProviderFactory) }
    )
}
