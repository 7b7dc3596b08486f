/*
 * Runs a multi-step turnover report form for the report whose id arrives in the navigation
 * arguments. When the view is created it sets up the toolbar and back handling, selects the
 * report, and feeds the report's scheme to the step adapter. It also logs analytics for each step
 * shown. Confirming the last step uploads pending files through SurveyAnswerSubmitter, and only if
 * that succeeds does it submit the report. A successful submission hands the returned report to
 * the nav-graph-scoped shared view model and pops this screen.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.databinding.TurnoverFragmentReportingBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.ui.turnover.TurnoverUpNextViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import fileselect.FileUploadViewModel
import javax.inject.Inject
import survey.adapter.SurveyAnswerSubmitter
import app.ui.viewBinding

class ReportTurnoverFragment : ReportTurnoverFragmentBase(R.layout.turnover_fragment_reporting),
    MenuItem.OnMenuItemClickListener {

    private val binding: TurnoverFragmentReportingBinding by viewBinding(TurnoverFragmentReportingBinding::bind)

    val navArgs: ReportTurnoverFragmentArgs by navArgs()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    val turnoverViewModel: TurnoverReportingViewModel by viewModels()

    /**
     * Scoped to the submit_report navigation graph rather than this fragment, so the report passed
     * to openReport outlives this screen's pop and is visible to other destinations in that graph.
     */
    private val sharedViewModel: TurnoverUpNextViewModel by hiltNavGraphViewModels(R.id.submit_report)

    private val formViewModel: FileUploadViewModel by viewModels()

    private lateinit var formHandler: SurveyAnswerSubmitter

    private lateinit var formStepAdapter: TurnoverStepsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate with childFragmentManager rather than in onViewCreated, so the same
        // adapter instance is reattached when the view is recreated.
        formStepAdapter = TurnoverStepsPagerAdapter(childFragmentManager, requireContext())
    }

    /**
     * Returning true marks the home item as consumed; any other item is left for other handlers.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                showDiscardDialog()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding.header.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close)
        (activity as AppCompatActivity).supportActionBar!!.setTitle("")
        binding.header.toolbar.setNavigationOnClickListener { showDiscardDialog() }

        // Registered with viewLifecycleOwner so it is removed when the view is destroyed; while
        // enabled, system back goes through the discard check instead of popping directly.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialog()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // The argument is nullable, and the !! throws if the screen is opened without a report id;
        // the second argument is true only on first creation, not after a configuration change.
        val reportId = navArgs.openReportId!!
        turnoverViewModel.selectReport(reportId, savedInstanceState == null)

        binding.formLayout.confirmButtonText = getString(R.string.finish)
        binding.formLayout.stepAdapter = formStepAdapter
        binding.formLayout.listener = (object : MultiStepFormLayout.StepListener {
            override fun onStepSelected(newStepPosition: Int) {
                // The position maps to a step name: for example, position 1 yields
                // "report_turnover_questions", and any position past 2 yields
                // "report_turnover_undefined".
                val firebaseEvent = when(newStepPosition) {
                    0 -> "report_turnover_turnover"
                    1 -> "report_turnover_questions"
                    2 -> "report_turnover_confirm"
                    else -> "report_turnover_undefined"
                }
                // Each step change is logged twice: as a generic screen_view carrying the step
                // name, and as an event named after the step.
                analytics.logEvent("screen_view", bundleOf("screen_name" to firebaseEvent))
                analytics.logEvent(firebaseEvent, null)
            }

            override fun onConfirm() {
                analytics.logEvent("report_turnover_submit", null)
                submitSurvey()
            }
        })

        // Must be assigned here because submitSurvey reads this lateinit field when the form is
        // confirmed.
        formHandler = SurveyAnswerSubmitter(turnoverViewModel)

        // Only a non-null scheme updates the adapter; a null report or scheme keeps whatever
        // scheme it already had.
        turnoverViewModel.openReport.observe(viewLifecycleOwner) { report ->
            report?.scheme?.let {
                formStepAdapter.turnoverScheme = it
            }
        }
        turnoverViewModel.period.observe(viewLifecycleOwner) { period ->
            if (period != null && period.isOngoing() && savedInstanceState == null) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.report_report_alert_msg)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
            }
        }
    }

    fun showErrorMessage(errorType: Resource.ErrorType) {
        // SERVER_ERROR gets the server message; every other error type falls back to the generic
        // retry message.
        val msgId = when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.error_server
            else -> R.string.error_please_try_again
        }
        Snackbar.make(requireView(), msgId, Snackbar.LENGTH_LONG)
            .show()
    }

    fun showResourceError(resource: Resource<TurnoverReport>) {
        // Throws if the resource carries no error object.
        showErrorMessage(resource.error!!.errorType)
    }

    /**
     * Runs only after file uploads succeed. It starts the submission and maps each resource state
     * onto the form's loading indicator.
     */
    fun observeSubmission() {
        turnoverViewModel.submitReport().observe(viewLifecycleOwner,
            object : ResourceObserver<Resource<TurnoverReport>>() {
                override fun onError(resource: Resource<TurnoverReport>?) {
                    binding.formLayout.setLoading(false)
                    showResourceError(resource!!)
                }

                override fun onLoading(resource: Resource<TurnoverReport>?) {
                    binding.formLayout.setLoading(true)
                }

                override fun onSuccess(resource: Resource<TurnoverReport>?) {
                    // If a success carries no data, the shared view model is not updated, but the
                    // screen is still popped.
                    resource?.data?.let {
                        sharedViewModel.openReport(it)
                    }

                    findNavController().popBackStack()
                }
            })
    }

    private fun showDiscardDialog() {
        // When isSubmitting is false, leaving needs no confirmation. When it is true, the flag is
        // cleared only if the user confirms the discard dialog.
        if (!turnoverViewModel.isSubmitting) {
            findNavController().popBackStack()
            return
        }

        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.report_discard_turnover)
            .setPositiveButton(R.string.ok) { _, _ ->
                turnoverViewModel.isSubmitting = false
                findNavController().popBackStack()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun submitSurvey() {
        binding.formLayout.setLoading(true)
        val progressDisplay = binding.formLayout.progressBar
        // The active company is read from the account LiveData, and the !! throws if the account
        // has not loaded yet.
        formHandler.uploadPendingFiles(
            this,
            formViewModel,
            progressDisplay,
            turnoverViewModel.account.value!!.activeCompany,
            object : SurveyAnswerSubmitter.UploadCallback {
                override fun onStart() {
                    binding.formLayout.setLoading(true)
                    Toast.makeText(context, R.string.select_files, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess() {
                    // Chaining here means the report is submitted only after every pending upload
                    // has finished.
                    observeSubmission()
                }

                override fun onError() {
                    // After a failed upload the loading state is cleared and no submission is
                    // attempted, so the user can confirm again.
                    binding.formLayout.setLoading(false)
                }
            })
    }

}
