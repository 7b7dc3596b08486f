/*
 * Shows a two-page submission form, a questions page and then a summary page, drawn with Compose
 * inside the fragment's XML layout for the form id given in the navigation arguments.
 * onViewCreated sets up the toolbar and back handling and passes the form id to the view model. It
 * then builds the answer submitter before the Compose content is set, because the first page reads
 * it. The view model decides whether each page is valid. On submit, errors show a Snackbar, while
 * success hands the result to the activity-scoped view model and pops back.
 */
package com.ixretec.ixretec.ui.forms.create

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.compose.NoticeView
import app.compose.Theme
import app.form.compose.MultiStepFormLayout
import app.ui.submission.SubmissionQuestionsStep
import app.ui.submission.SubmissionSummaryStep
import survey.adapter.SurveyAnswerSubmitter
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.databinding.RequestsFragmentCreateSubmissionBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.view.NoticeView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialContainerTransform
import androidx.transition.Fade

class CreateSubmissionFragment :
    CreateSubmissionHiltBase(R.layout.fragment_create_submission) {

    /**
     * Scoped to this fragment; it holds the answers, validation and dirty state that both pages
     * and the discard dialog read.
     */
    val submissionViewModel: CreateSubmissionViewModel by viewModels()
    /**
     * Scoped to the activity, so it outlives this fragment and the submitted result reaches the
     * forms home, which shows the sheet that says it was sent.
     */
    private val requestViewModel: SubmissionResultViewModel by activityViewModels()

    /**
     * formId keys the view model, the shared-element transition name and the analytics event.
     */
    val args: CreateSubmissionFragmentArgs by navArgs()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val binding: RequestsFragmentCreateSubmissionBinding by viewBinding(RequestsFragmentCreateSubmissionBinding::bind)

    /**
     * Assigned in onViewCreated just before setupComposeLayout, because the questions page reads
     * it while composing; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var formHandler: SurveyAnswerSubmitter

    /**
     * Called by the back callback. With unsaved changes, confirming clears the dirty flag and then
     * pops, while cancelling only dismisses the dialog and leaves the screen open; without changes
     * it pops at once.
     */
    private fun showDiscardDialog() {
        if (submissionViewModel.hasUnsavedChanges()) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.discard_draft_message)
                .setPositiveButton(R.string.discard) { _, _ ->
                    submissionViewModel.setDirty(false)
                    findNavController().popBackStack()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            findNavController().popBackStack()
        }
    }

    private fun setupComposeLayout() {
        binding.composeView.setContent {
            Theme(requireContext()) {
                val nestedScrollInterop = rememberNestedScrollInteropConnection()
                // Kept in remember so it survives recomposition; the submit observer writes it and
                // showProgress reads it through the delegate below.
                val isSubmitLoading = remember { mutableStateOf(false) }
                val isCtaStatusLoading by isSubmitLoading

                // The literal 2 matches the two page indices, 0 and 1, handled by isPageValid and
                // pageContent.
                MultiStepFormLayout(
                    2,
                    modifier = Modifier.nestedScroll(nestedScrollInterop),
                    isPageValid = { tabIndex ->
                        when (tabIndex) {
                            // Page 0 checks the answers and page 1 the terms; any other index
                            // counts as valid.
                            0 -> submissionViewModel.validateAnswers()
                            1 -> submissionViewModel.validateTerms()
                            else -> true
                        }
                    },
                    onSubmit = {
                        isSubmitLoading.value = true
                        submissionViewModel.createSubmission().observe(viewLifecycleOwner, object : ResourceObserver<Resource<RequestSubmission>>() {
                            override fun onError(resource: Resource<RequestSubmission>) {
                                isSubmitLoading.value = false
                                showResourceError(resource)
                            }

                            override fun onLoading(resource: Resource<RequestSubmission>) {
                                isSubmitLoading.value = true
                            }

                            override fun onSuccess(resource: Resource<RequestSubmission>) {
                                // If a success carries null data, nothing is forwarded, but the
                                // screen still closes.
                                resource.data?.let { submission ->
                                    requestViewModel.submit(submission)
                                }
                                findNavController().popBackStack()
                            }
                        })
                    },
                    submitButtonText = stringResource(R.string.markdown),
                    pageContent = { position ->
                        when (position) {
                            0 -> {
                                SubmissionQuestionsStep(
                                    viewModel = submissionViewModel,
                                    formHandler = formHandler,
                                )
                            }
                            1 -> {
                                SubmissionSummaryStep(
                                    viewModel = submissionViewModel,
                                )
                            }
                        }
                    },
                    header = {
                        if (submissionViewModel.isEditing) {
                            // Shown above the pages only while the view model reports isEditing.
                            NoticeView(
                                color = NoticeView.NoticeColor.POSITIVE,
                                text = stringResource(id = R.string.edit_draft_message),
                                icon = R.drawable.ic_edit,
                            )
                        }
                    },
                    showProgress = isCtaStatusLoading,
                )
            }
        }
    }

    /**
     * Only SERVER_ERROR gets its own text; every other error type falls back to the generic
     * message. No Snackbar is shown when the view is already gone.
     */
    fun showErrorMessage(errorType: Resource.ErrorType) {
        val message = when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.server_error_message
            else -> R.string.unknown_error_message
        }

        view?.apply {
            Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
        }
    }

    fun showResourceError(resource: Resource<RequestSubmission>) {
        // The !! assumes every error resource carries a non-null error; if it does not, this
        // throws.
        showErrorMessage(resource.error!!.errorType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation stays postponed until onViewCreated has set the transition name and
        // the content, then startPostponedEnterTransition releases it.
        sharedElementEnterTransition = MaterialContainerTransform()
        postponeEnterTransition()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the view again.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to "create_submission",
            FirebaseAnalytics.Param.ITEM_ID to args.formId,
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A shared element with the same name is matched, e.g. formId 42 gives "form_42".
        ViewCompat.setTransitionName(binding.root, "form_${args.formId}")
        returnTransition = Fade()
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.headerInclude.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close)
            supportActionBar!!.title = ""
        }
        // The callback is enabled from the start and registered against viewLifecycleOwner, so it
        // catches every system back press on this screen and is removed with the view.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialog()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // The form id is set before the Compose content so both pages see it on their first
        // composition.
        submissionViewModel.setFormId(args.formId)
        submissionViewModel
        formHandler = SurveyAnswerSubmitter(submissionViewModel)

        setupComposeLayout()
        startPostponedEnterTransition()
    }
}
