/*
 * Runs a multi-step issue report form, logs an analytics screen view for each step it shows, and
 * steps back through the form on the back button. Content shared into the app is used to prefill
 * the form: shared text goes into the description, and shared streams become photo attachments.
 * Confirming the form first uploads every selected file, with a progress dialog. Only after all
 * uploads succeed does it update the account and submit the issue. The submitted issue is then
 * handed to a view model scoped to the navigation graph, and the fragment pops itself off the back
 * stack.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.databinding.CreateIssueBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.util.hideKeyboard
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.api.model.File
import javax.inject.Inject
import app.download.FileUploader
import app.download.UploadedFile
import app.ui.viewBinding

class IssueWriteFragment : HiltFragment() {
    @Inject
    lateinit var uploader: FileUploader

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Created in onViewCreated and used again in uploadAndSubmit, which runs only from the form's
     * confirm button, so the dialog always exists by then.
     */
    lateinit var progress: ProgressDialog

    val issueViewModel: IssueWriteViewModel by viewModels()
    /**
     * Scoped to the issue navigation graph instead of this fragment, so the submitted issue stays
     * readable after this fragment is popped.
     */
    private val submitViewModel: IssueDataViewModel by hiltNavGraphViewModels(R.id.issue_nav_graph)

    private val binding by viewBinding(CreateIssueBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.create_issue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progress = ProgressDialog(activity)
        progress.setMessage(resources.getString(R.string.writeReview_msgSubmitting))

        // Step fragments live in childFragmentManager, which is what the lifecycle callback
        // registered in onCreate watches to find the details step.
        binding.formLayout.stepAdapter = IssueWritePagerAdapter(childFragmentManager, requireContext())
        binding.formLayout.setConfirmButtonText(R.string.writeReview_confirmSubmit)

        binding.formLayout.listener = object : MultiStepFormLayout.StepListener {
            override fun onStepSelected(newStepPosition: Int) {
                // Log screen views
                val screenName = when (newStepPosition) {
                    0 -> "report_issue_select_category"
                    1 -> "report_issue_details"
                    2 -> "report_issue_contact_info"
                    else -> "report_issue_undefined"
                }
                analytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
                )

                // Also logs a custom event named after the screen, in addition to the standard
                // screen view event.
                analytics.logEvent(screenName, null)

                view?.hideKeyboard()
            }

            override fun onConfirm() {
                analytics.logEvent("report_issue_send",null)
                uploadAndSubmit()
            }
        }

        (activity as AppCompatActivity).setSupportActionBar(binding.stepIndicator.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        (activity as AppCompatActivity).supportActionBar!!.title = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On any step after the first, back moves one step back in the form. On the first step the
        // callback disables itself before re-dispatching back, so the press reaches the next
        // handler instead of coming straight back here.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                if (binding.formLayout.currentStepPosition != 0) {
                    binding.formLayout.goBack()
                } else {
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })

        // add attachments
        val backStackEntry = findNavController().currentBackStackEntry
        // The navigation component stores the deep-link intent under this argument key, and it is
        // null when the screen was not opened from a share.
        val launchIntent = backStackEntry?.arguments?.get("android-support-nav:controller:deepLinkIntent") as Intent?
        if (launchIntent != null) {
            val mimeType = launchIntent.type
            val extras = launchIntent.extras
            if (Intent.ACTION_SEND == launchIntent.action && mimeType != null) {
                // A plain-text share fills the description, while a single share of any other type
                // is read as one stream attachment.
                if ("text/plain" == mimeType) {
                    // The description field is on the details step, whose view exists only once the
                    // form's pager has added that step.
                    val text = extras?.getString(Intent.EXTRA_TEXT)
                    // Registered before any step exists, and it fills only the first details view
                    // created, because it unregisters itself after that. Passing false means
                    // fragments nested deeper than direct children are not watched.
                    childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                            if (f !is IssueWriteStepDetailsFragment) return
                            v.findViewById<TextInputLayout>(R.id.descriptionView).editText!!.setText(text)
                            fm.unregisterFragmentLifecycleCallbacks(this)
                        }
                    }, false)
                }
                else {
                    val uri = extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                    if (uri != null) {
                        addAttachments(listOf(uri))
                    }
                }
            }
            else if (Intent.ACTION_SEND_MULTIPLE == launchIntent.action && mimeType != null) {
                // Multiple shares of text types are ignored. For other types, a missing extras
                // bundle or stream list throws here.
                if (!mimeType.startsWith("text/")) {
                    val uris = extras!!.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)!!
                    addAttachments(uris)
                }
            }
        }
    }

    private fun addAttachments(uris: List<Uri>) {
        // Replaces any earlier list rather than appending to it.
        issueViewModel.photoUris = uris
    }

    private fun uploadAndSubmit() {
        // Combines the gallery photos with the optional single photo, so for example 2 photos plus
        // a photo makes 3 files to upload.
        val filesToUpload = issueViewModel.photoList?.toMutableList() ?: mutableListOf()
        issueViewModel.photo?.let {
            filesToUpload.add(it)
        }

        // The extra unit is for the submission itself. With 3 files, the uploads take the bar to 3
        // of 4, and it reaches 4 only in onSuccess.
        progress.max = filesToUpload.size + 1
        progress.isIndeterminate = false
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progress.setProgressNumberFormat(null)
        progress.show()
        // A company must already be selected, otherwise this throws before anything is uploaded.
        val companyId: String = (issueViewModel.company.value)!!.id

        uploader.uploadFiles(
            filesToUpload,
            companyId,
            object : FileUploader.UploadListener {
                override fun onFileUploaded(count: Int) {
                    progress.progress = count
                }

                override fun onUploadSucceeded(uploadedFiles: List<UploadedFile>) {
                    val fileList: MutableList<File> = ArrayList()

                    for (remoteFile in uploadedFiles) {
                        // Files are told apart by their selected source: the one matching photo
                        // becomes the avatar, and all others become issue attachments.
                        if (issueViewModel.photo == remoteFile.selectedFile) {
                            issueViewModel.avatar = remoteFile.file
                        } else {
                            fileList.add(remoteFile.file)
                        }
                    }

                    issueViewModel.files = fileList
                    // The account update is issued before submission so both use the same uploaded
                    // avatar and files.
                    issueViewModel.updateAccount()
                    // The observer is bound to the view lifecycle, so no callbacks arrive after
                    // the view is destroyed.
                    issueViewModel.submitIssue().observe(viewLifecycleOwner, object : ResourceObserver<Resource<IssueV2>>() {
                        override fun onLoading(resource: Resource<IssueV2>) {
                            // progress is already shown
                        }

                        override fun onSuccess(resource: Resource<IssueV2>) {

                            progress.progress = progress.max
                            progress.dismiss()

                            // The result is stored before popping, so the previous destination can
                            // read it from the shared view model.
                            submitViewModel.setData(resource.data!!)

                            findNavController().popBackStack()
                        }

                        override fun onError(resource: Resource<IssueV2>) {
                            progress.dismiss()

                            issueViewModel.submitIssue().removeObservers(viewLifecycleOwner)
                            showResourceError(resource)
                        }
                    })
                }

                // No submission happens on upload failure, and the form stays open so the user can
                // confirm again.
                override fun onUploadFailed(errorMessage: String?, exception: Exception?) {
                    progress.dismiss()
                    Snackbar.make(
                        binding.root,
                        R.string.toastUploadError,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        )
    }

    fun showResourceError(resource: Resource<out Any>) {
        // Expects every error resource to carry error details, otherwise this throws.
        showError(resource.error!!.errorType)
    }

    fun showError(errorType: Resource.ErrorType) {
        // Only server errors get their own message, and every other error type is shown as a
        // connection error.
        val message: Int = when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.toastServerError
            else -> R.string.toastConnectionError
        }
        Snackbar.make(
            requireView(),
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    companion object {
        const val MAX_STEP_COUNT = 8
    }
}
