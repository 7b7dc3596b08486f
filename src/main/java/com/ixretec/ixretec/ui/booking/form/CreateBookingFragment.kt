/*
 * Runs a two-step booking form, with a questions step and then a confirm step, for the bookable
 * named in the navigation arguments. onViewCreated selects that bookable, keeps the form hidden
 * until the bookable flow emits, and wires the step adapter and step listener. On confirm,
 * submitBooking first uploads pending files through formHandler, and only after that upload
 * succeeds does observeBooking create the booking. A successful booking updates the graph-scoped
 * BookingViewModel, shows a thank-you sheet and navigates up. The toolbar up button, the home menu
 * item and a system back on the first step all go through handleBack, while a system back on later
 * steps moves back one step.
 */
package com.ixretec.ixretec.ui.booking.form

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.Fade
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.ui.booking.BookableFragmentDirections
import com.ixretec.ixretec.databinding.BookingFragmentCreateBookingBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import fileselect.FileUploadViewModel
import javax.inject.Inject
import steps.FormStepAdapter as StepAdapter
import survey.adapter.SurveyAnswerSubmitter
import com.google.android.material.transition.MaterialContainerTransform

class CreateBookingFragment : CreateBookingFragmentBase(R.layout.booking_fragment_create_booking),
    MenuItem.OnMenuItemClickListener {

    private val binding: BookingFragmentCreateBookingBinding by viewBinding(BookingFragmentCreateBookingBinding::bind)

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Scoped to this fragment, whereas bookingViewModel is shared across the
     * schedule_nav_host_graph back-stack entry and outlives this screen, so other screens in that
     * graph can see the updated booking.
     */
    val viewModel: CreateBookingViewModel by viewModels()

    private val bookingViewModel: BookingViewModel by hiltNavGraphViewModels(R.id.schedule_nav_host_graph)

    // Asks for confirmation before leaving while a booking is being submitted.
    private fun handleBack() {
        // While isSubmitting is set, the dialog's positive button leaves through onExitConfirmed
        // and its negative button just dismisses; otherwise the screen closes at once.
        if (viewModel.isSubmitting)
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.create_booking_back_title)
                .setPositiveButton(
                    androidx.appcompat.R.string.abc_action_mode_done,
                    ::onExitConfirmed
                )
                .setNegativeButton(R.string.cancel, null)
                .show()
        else findNavController().navigateUp()
    }

    private fun onExitConfirmed(dialog: DialogInterface, which: Int) {
        // Cleared before leaving, so any later handleBack call goes straight to navigateUp without
        // prompting again.
        viewModel.isSubmitting = false
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition is held back until onViewCreated has set the transition and the
        // step adapter, and it is released by startPostponedEnterTransition there.
        postponeEnterTransition()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                handleBack()
                return true
            }
        }
        // Only the home item is consumed; every other id returns false so default menu handling
        // still applies.
        return false
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "create_booking")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Morphs from the activity's rootHome view into this screen's coordinator layout; with a
        // duration of 0 the change applies at once, and only the colours are visible.
        val sharedElEnter = MaterialContainerTransform()
        sharedElEnter.setStartView(requireActivity().findViewById(R.id.rootHome))
        sharedElEnter.setEndView(binding.coordinatorLayout)
        sharedElEnter.setDuration(0)
        sharedElEnter.startContainerColor = requireContext().resolveColorAttr(
            R.attr.colorSurfaceContainerHigh
        )
        sharedElEnter.endContainerColor =
            requireContext().resolveColorAttr(android.R.attr.colorPrimary)
        sharedElEnter.containerColor = requireContext().resolveColorAttr(R.attr.colorSurfaceContainerHigh)
        enterTransition = sharedElEnter
        returnTransition = Fade()
        (activity as AppCompatActivity).setSupportActionBar(binding.header.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.wr_icon_close)
        (activity as AppCompatActivity).supportActionBar!!.title = ""
        // Gives the toolbar's close icon the same confirmation path as the home menu item.
        binding.header.toolbar.setNavigationOnClickListener { handleBack() }

        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.turnoverForm.currentStepPosition != 0) binding.turnoverForm.goBack()
                else {
                    // Disabled only while the exit path runs; it is turned on again once
                    // handleBack returns.
                    isEnabled = false
                    handleBack()
                    isEnabled = true
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        binding.turnoverForm.hide()
        // The form was hidden just before this, and it stays hidden until the bookable selected
        // here is emitted below.
        viewModel.selectBookable(navArgs.bookableId, navArgs.time)
        binding.turnoverForm.stepIndicator.hide()
        binding.turnoverForm.setConfirmButtonText(R.string.submit)
        // Declares 2 steps: position 1 builds the confirm fragment and any other position (here
        // only 0) builds the questions step; the last lambda yields an empty string for every
        // position.
        binding.turnoverForm.stepAdapter = StepAdapter(this, 2, {
            return@StepAdapter when (it) {
                1 -> BookingConfirmFragment()
                else -> BookingQuestionsStepFragment()
            }
        }) { "" }

        // Any emission shows the form, whatever its value.
        viewModel.getBookable().asLiveData().observe(viewLifecycleOwner) {
            binding.turnoverForm.show()
        }
        startPostponedEnterTransition()
        binding.turnoverForm.listener = object : MultiStepFormLayoutV2.StepListener {

            override fun onStepChanged(newStepPosition: Int) {
                // The names follow the adapter's positions, so 0 maps to the questions event and 1
                // to the confirm event; any other position would log the fallback name.
                val eventStr = when (newStepPosition) {
                    0 -> "create_booking_slots_questions"
                    1 -> "create_booking_confirm"
                    else -> "report_turnover_undefined"
                }
                analytics.logEvent(eventStr, bundleOf())
            }

            override fun onConfirm() {
                analytics.logEvent("create_booking_submit", null)
                submitBooking()
            }
        }
        // Assigned last, and submitBooking relies on it, since the lateinit field throws if it is
        // read before this line runs.
        formHandler = SurveyAnswerSubmitter(viewModel)
    }

    private val uploadViewModel: FileUploadViewModel by viewModels()

    val navArgs: CreateBookingFragmentArgs by navArgs()

    /**
     * Needs the account LiveData to hold a value, because activeCompany is read through a non-null
     * assertion.
     */
    private fun submitBooking() {
        binding.turnoverForm.setLoading(true)
        formHandler.uploadPendingFiles(
            this,
            uploadViewModel,
            binding.turnoverForm.progressBar,
            viewModel.getAccount().value!!.activeCompany,
            object : SurveyAnswerSubmitter.UploadCallback {
                override fun onStart() {
                    binding.turnoverForm.setLoading(true)
                    Toast.makeText(
                        context,
                        R.string.task_detail_file_upload_started,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // The booking is only created once the pending uploads have finished.
                override fun onSuccess() {
                    observeBooking()
                }

                override fun onError() {
                    // Only the loading state is cleared, so the form stays open without any
                    // booking request being made.
                    binding.turnoverForm.setLoading(false)
                }
            })
    }

    fun showError(errorType: Resource.ErrorType) {
        // For example, SERVER_ERROR shows the maintenance text, and every other type, such as a
        // network error, shows the default server error text.
        val message: Int =
            if (errorType == Resource.ErrorType.SERVER_ERROR) R.string.maintenance_error else R.string.server_error_default
        // Nothing is shown if the view is already gone.
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    fun handleError(resource: Resource<Booking>) {
        val error = resource.error!!
        // The when has only an else branch, so every error type ends up in showError.
        when (error.errorType) {
            else -> showError(error.errorType)
        }
    }

    fun observeBooking() {
        // Owned by the fragment's view, so this observer is removed when the view is destroyed.
        viewModel.createBooking().observe(viewLifecycleOwner, object : ResourceObserver<Resource<Booking>>() {

            override fun onError(resource: Resource<Booking>?) {
                binding.turnoverForm.setLoading(false)
                handleError(resource!!)
            }

            override fun onLoading(resource: Resource<Booking>?) {
                binding.turnoverForm.setLoading(true)
            }

            override fun onSuccess(resource: Resource<Booking>?) {
                // A success without data still closes the screen, just without updating the shared
                // booking or thanking for it.
                resource!!.data?.let {
                    bookingViewModel.updateBooking(it)
                    showThankYou(it)
                }
                findNavController().navigateUp()
            }
        })
    }

    /** Thanks for [booking] above the screen this form returns to; its action opens the booking. */
    private fun showThankYou(booking: Booking) {
        // Captured before the sheet appears, because onSuccess navigates up right away, and the
        // tap handler runs after this fragment has left.
        val navController = findNavController()
        val sheet = BookingThankYouSheet.newInstance(booking)
        sheet.setOnBookingIdSelected {
            sheet.dismiss()
            navController.navigate(BookableFragmentDirections.actionBookingToDetails(it, null))
        }
        // Shown through the parent's fragment manager, so the sheet survives this fragment being
        // popped by the navigateUp that follows.
        sheet.show(parentFragmentManager, "booking_thank_you")
    }

    private lateinit var formHandler: SurveyAnswerSubmitter
}
