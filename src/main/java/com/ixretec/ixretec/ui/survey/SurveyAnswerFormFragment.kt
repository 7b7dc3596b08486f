/*
 * Runs a paged survey-answering screen: a ViewPager2 shows one question per page from
 * SurveyQuestionAdapter, while SurveySubmitViewModel holds the step, question list and survey
 * state. Swiping writes the page position into stepSignal, and the stepper flow, observed as
 * LiveData, sets the counter text and which navigation buttons show. Submitting runs in order:
 * validateAnswers, then SurveyAnswerSubmitter uploads pending files under surveyId, then
 * submitSurvey posts the answers; a failure at either stage brings the pager back. While
 * isSubmitting is true, back asks for confirmation before leaving.
 */
package com.ixretec.ixretec.ui.survey

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.databinding.FragmentSurveyAnswerBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import fileselect.FileUploadViewModel
import survey.adapter.SurveyAnswerSubmitter
import survey.adapter.SurveyQuestionAdapter

/**
 * Hilt generates the Hilt_SurveyAnswerFormFragment base class, which injects analytics when the
 * fragment attaches.
 */
@AndroidEntryPoint(Fragment::class)
class SurveyAnswerFormFragment : Hilt_SurveyAnswerFormFragment(R.layout.fragment_survey_answer) {

    private val answerViewModel: SurveySubmitViewModel by viewModels()
    /**
     * viewModels() scopes this to the fragment; it is only handed to the submitter during file
     * upload.
     */
    private val sharedViewModel: FileUploadViewModel by viewModels()

    /**
     * Built in onCreate before the adapter, because the adapter takes it as a constructor
     * argument.
     */
    private lateinit var formHandler: SurveyAnswerSubmitter

    private val binding by viewBinding { FragmentSurveyAnswerBinding.bind(it) }
    private val args: SurveyAnswerFormFragmentArgs by navArgs()
    /**
     * Filled by the companyId observer; onValidationSucceeded uses it with !!, so companyId must
     * have emitted before a submit.
     */
    private var surveyId: String? = null
    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Created once in onCreate, so it outlives each view and is reattached to the pager in
     * onViewCreated.
     */
    lateinit var adapter: SurveyQuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        formHandler = SurveyAnswerSubmitter(answerViewModel)
        adapter = SurveyQuestionAdapter(
            requireContext(),
            childFragmentManager,
            formHandler
        )
    }

    /**
     * stepSignal.value must be non-null here; passing false jumps to the page without an
     * animation.
     */
    override fun onResume() {
        super.onResume()
        // Restore the pager to the current step without scrolling
        binding.surveySlides.setCurrentItem(answerViewModel.stepSignal.value!!, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupActionBar runs first, then the indicator and title are overridden; the casts and !!
        // require an AppCompatActivity with a support action bar.
        setupActionBar(binding.headerInclude.toolbarForm)

        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close)
        (activity as AppCompatActivity).supportActionBar!!.title = ""

        // Registered with viewLifecycleOwner, so it is removed when the view is destroyed and back
        // reaches onBackPressed only while the view exists.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Set click listeners on buttons
        binding.actionButton.setOnClickListener(::onPrevClicked)
        // secondaryButton moves forward and skipButton submits, matching the visibility rules in
        // the stepper observer.
        binding.secondaryButton.setOnClickListener(::onNextClicked)
        binding.skipButton.setOnClickListener(::onSubmitClicked)
        binding.surveyDoneResultsBtn.setOnClickListener(::onResultsClicked)

        binding.surveySlides.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skips writing an equal value, for example when onResume restores the page that
                // stepSignal already holds.
                if (answerViewModel.stepSignal.value == position) return
                answerViewModel.stepSignal.value = position
            }
        })

        // Assign adapter to ViewPager
        binding.surveySlides.adapter = adapter
        // Keeps up to 100 pages on each side of the current one alive, so question pages are not
        // torn down while the user moves between them.
        binding.surveySlides.offscreenPageLimit = 100

        // Observe progress changes and update UI
        val step = answerViewModel.stepper.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)

        // Example: current 4 of total 5 passes 5 and 5 to the counter, takes the last-question
        // branch and shows previous; with total 1, current 0 is both first and last, so submit
        // shows and previous is hidden.
        step.observe(viewLifecycleOwner) {
            // Update the question counter text
            binding.surveyQuestionIndicator.text = getString(
                R.string.counter,
                it.current + 1, it.total
            )

            // Show skip button only on the last question, hide secondary button
            if (it.current == it.total - 1) {
                binding.secondaryButton.visibility = View.GONE
                binding.skipButton.visibility = View.VISIBLE
                // Reads the current value, which the empty observer at the end keeps up to date.
                if (answerViewModel.privacyNotice.value == true)
                    binding.noticePrivacy.show() else binding.noticePrivacy.hide()
            } else {
                // Show secondary button, hide skip button for other questions
                binding.secondaryButton.visibility = View.VISIBLE
                binding.skipButton.visibility = View.GONE
                binding.noticePrivacy.hide()
            }

            // INVISIBLE, unlike GONE, keeps the button's space so the layout does not shift.
            if (it.current == 0) {
                // Hide previous button on the first question
                binding.actionButton.visibility = View.INVISIBLE
            } else {
                // Show previous button on other questions
                binding.actionButton.visibility = View.VISIBLE
            }
        }

        // Keep the id that is passed to the upload handler
        answerViewModel.companyId.observe(viewLifecycleOwner) { id ->
            surveyId = id
        }

        // Observe survey questions
        answerViewModel.questionResource.observe(viewLifecycleOwner, object :ResourceObserver<Resource<Question>>(){
            // Results button shows only when resultsPublic is true; a null survey or null data
            // hides it.
            override fun onMessage(resource: Resource<Question>) {
                super.onMessage(resource)

                val survey = resource.data?.survey

                if (survey?.resultsPublic == true) binding.surveyDoneResultsBtn.show()
                else binding.surveyDoneResultsBtn.hide()

                // No else branch: a completed survey is left here and hidden by the next when.
                when{
                    survey == null -> binding.surveyQuestionIndicator.hide()
                    !survey.hasCompleted -> binding.surveyQuestionIndicator.show()
                }

                when{
                    // A completed survey swaps the pager for the done slide, so the user cannot
                    // answer again.
                    survey?.hasCompleted == true -> {
                        with(binding){
                            surveySlides.hide()
                            surveyDoneSlide.show()
                            surveyQuestionIndicator.hide()
                        }
                    }
                    else -> {
                        with(binding){
                            surveySlides.show()
                            surveyDoneSlide.hide()
                        }
                    }
                }
            }

            // The three states only toggle the progress bar; content visibility is set in
            // onMessage.
            override fun onError(resource: Resource<Question>) {
                binding.progressBar.hide()
            }

            override fun onLoading(resource: Resource<Question>) {
                binding.progressBar.show()
            }
            override fun onSuccess(resource: Resource<Question>) {
                binding.progressBar.hide()
            }

        })

        // Each emission replaces the adapter's whole item list.
        answerViewModel.formQuestionsLiveData.observe(viewLifecycleOwner){
            // Submit the list of questions to the adapter
            adapter.replaceItems(it)
        }

        // No-op observer; keeps the LiveData active
        answerViewModel.privacyNotice.observe(viewLifecycleOwner){
        }

    }

    fun onBackPressed(){
        // The negative button has no listener, so it only dismisses the dialog and the user stays.
        if (answerViewModel.isSubmitting) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.leave_survey_dialog_msg)
                .setPositiveButton(R.string.confirm) { _, _ -> onLeaveConfirmed() }
                .setNegativeButton(R.string.no_thanks, null)
                .show()
        } else findNavController().popBackStack()
    }

    private fun onLeaveConfirmed() {
        // Cleared before popping so the flag no longer reads as an unfinished submission.
        answerViewModel.isSubmitting = false
        findNavController().popBackStack()
    }

    // Navigate to the previous question
    private fun goToPrevious() = binding.surveySlides.setCurrentItem(binding.surveySlides.currentItem - 1, true)

    // Schedule navigation to the previous question with a delay
    private fun onPrevClicked(@Suppress("UNUSED_PARAMETER") view: View) =
        binding.surveySlides.postDelayed(::goToPrevious, 100)

    // Navigate to the next question
    private fun goToNext() = binding.surveySlides.setCurrentItem(binding.surveySlides.currentItem + 1, true)

    // Schedule navigation to the next question with a delay
    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) =
        binding.surveySlides.postDelayed(::goToNext, 100)

    // Validate the answers and submit, or go to the first invalid question
    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) = goToFirstUnanswered()

    /**
     * Bound to surveyDoneResultsBtn, which shows only when the survey's results are public.
     */
    private fun onResultsClicked(@Suppress("UNUSED_PARAMETER") view: View) = openResults()

    private fun openResults() {
        // The origin value marks that results were opened from the done slide.
        analytics.logEvent("view_survey_results", bundleOf("origin" to "end_of_survey"))
        // The results screen is keyed by messageId from the navigation arguments, not by surveyId.
        findNavController().navigate(
            ActionSurveyAnswerFormFragmentToSurveyResultsFragment.actionToSurveyResults(
                args.messageId
            )
        )
    }

    // Navigate to the first question with an error if the form is not valid
    fun goToFirstUnanswered() {
        // Validation is expected to set error on the invalid entries of formQuestions; if none has
        // one, the pager stays where it is.
        if (!answerViewModel.validateAnswers()) {
            // Find the index of the first question with an error
            val firstInvalidIndex = answerViewModel
                .formQuestions
                .value
                .indexOfFirst { it.error != null }
            // indexOfFirst returns -1 when no entry has an error; e.g. errors at 2 and 4 select
            // page 2.
            if (firstInvalidIndex != -1)
                binding.surveySlides.setCurrentItem(firstInvalidIndex, true)

        } else onValidationSucceeded()
    }

    // Handle successful form validation
    private fun onValidationSucceeded() {
        // Upload pending files, then submit the survey
        formHandler.uploadPendingFiles(
            viewLifecycleOwner,
            sharedViewModel,
            binding.progressBar,
            surveyId!!,
            object : SurveyAnswerSubmitter.UploadCallback {
                // Hides the pager and navigation so answers cannot change while files upload.
                override fun onStart() {
                    binding.surveySlides.hide()
                    binding.surveySliderNavigation.hide()
                    binding.progressBar.show()
                    Toast.makeText(context, R.string.send_message, Toast.LENGTH_SHORT).show()
                }

                // The survey is posted only after every pending file upload reports success.
                override fun onSuccess() {
                    // Submit the survey
                    submitSurvey()
                }

                // Restores the pager and navigation so the user can retry; the answers are kept.
                override fun onError() {
                    binding.progressBar.hide()
                    binding.surveySlides.show()
                    binding.surveySliderNavigation.show()
                }
            }
        )
    }

    // Submit the survey data to the server
    fun submitSurvey() {
        // The event is logged on each call, before the outcome is known.
        analytics.logEvent("submit_survey", null)
        // Each call attaches another observer bound to viewLifecycleOwner on what submitSurvey()
        // returns.
        answerViewModel.submitSurvey().observe(viewLifecycleOwner, object : ResourceObserver<Resource<*>>() {

            // Brings the pager back after a failed post so the user can submit again.
            override fun onError(resource: Resource<*>) {
                binding.progressBar.hide()
                binding.surveySlides.show()
                binding.surveySliderNavigation.show()
                Toast.makeText(context, R.string.mgssent, Toast.LENGTH_SHORT).show()
            }

            // Repeats the hiding from the upload's onStart, in case this path starts without it.
            override fun onLoading(resource: Resource<*>) {
                binding.surveySlides.hide()
                binding.surveySliderNavigation.hide()
                binding.progressBar.show()
            }

            // The slides stay hidden from onLoading; clearing isSubmitting lets back leave without
            // the dialog.
            override fun onSuccess(resource: Resource<*>) {
                binding.surveySliderNavigation.hide()
                answerViewModel.isSubmitting = false
            }
        })
    }
}
