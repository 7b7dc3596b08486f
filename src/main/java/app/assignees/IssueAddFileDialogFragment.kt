/*
 * Shows a dialog where the user picks files, uploads them through FileUploader, then attaches the
 * uploaded paths to the issue through the view model. onViewCreated adds or reuses a nested file
 * picker and wires the button to onUploadClick. onUploadClick starts the upload with an
 * UploadCallback. When the upload succeeds, the callback chooses internal or regular attachment,
 * logs an analytics event and observes the returned LiveData with UploadResultObserver. Attach
 * results are passed on to resultCallback, and on any failure the progress bar is hidden and the
 * button re-enabled so the user can try again.
 */
package app.assignees

import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LiveData
import app.download.FileUploader
import app.download.UploadedFile
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.DialogIssueAddFileBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.hide
import app.ui.show
import app.ui.viewBinding

@AndroidEntryPoint(BaseIssueBottomSheet::class)
class IssueAddFileDialogFragment : Hilt_IssueAddFileDialogFragment() {

    companion object {
        private const val ARG_ISSUE_ID = "issueId"
        private const val IS_INTERNAL = "isInternal"

        /**
         * When isInternal is null, no IS_INTERNAL key is put in the bundle at all, rather than
         * storing false.
         */
        fun newInstance(issueId: String, isInternal: Boolean?): IssueAddFileDialogFragment {
            val dialogFragment = IssueAddFileDialogFragment()

            val bundle = Bundle()
            bundle.putString(ARG_ISSUE_ID, issueId)

            if (isInternal != null)
                bundle.putBoolean(IS_INTERNAL, isInternal)

            dialogFragment.arguments = bundle

            return dialogFragment
        }
    }

    private val binding by viewBinding(DialogIssueAddFileBinding::bind)
    @Inject
    lateinit var uploader: FileUploader
    private lateinit var filePicker: FilePickerFragment
    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflater is cloned with this wrapper so the layout's theme attributes resolve
        // against R.style.DarkStyle, not the inflater's original context.
        val contextThemeWrapper =
            ContextThemeWrapper(
                activity,
                R.style.DarkStyle
            )

        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.dialog_issue_upload_file, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child fragment manager already holds the restored picker, so a new
        // one is created and added only when none is found; otherwise the existing instance is
        // reused instead of stacking a second picker in the same container.
        if (childFragmentManager.findFragmentById(R.id.fragment_file_picker) == null) {
            filePicker = FilePickerFragment.create(
                FilePickerFragment.LayoutManager.LINEAR,
                FilePickerFragment.PickerOrientation.HORIZONTAL,
                false,
                true,
                R.string.file_picker_title
            )

            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(
                R.id.fragment_file_picker,
                filePicker,
                FilePickerFragment::class.java.simpleName
            ).commit()
        } else {
            filePicker =
                childFragmentManager.findFragmentById(R.id.fragment_file_picker) as FilePickerFragment
        }

        // Comparing with true makes a null flag read as not internal.
        if (isInternal == true)
            binding.messageText.text = getString(R.string.msg_add_internal_file)
        else
            binding.messageText.text = getString(R.string.msg_add_file)

        binding.retryButton.setOnClickListener { onUploadClick(it) }
    }


    /**
     * Does nothing when no files are selected. Otherwise it shows progress and disables the button
     * until the upload fails or the attach request errors, so a second tap cannot start a parallel
     * upload.
     */
    private fun onUploadClick(view: View) {
        if (filePicker.getSelectedFiles().isNotEmpty()) {

            binding.progressBar.show()

            binding.retryButton.isEnabled = false

            val files = filePicker.getSelectedFiles()
            // The issue LiveData must already hold loaded data here; the double !! throws if
            // either the value or its data is null.
            val companyId = viewModel.issue.value!!.data!!.company.id

            uploader.uploadFiles(files, companyId, UploadCallback(this, view))
        }
    }

    /**
     * Keeps the fragment so upload outcomes can update its bindings and view model, and keeps the
     * tapped view as the anchor for the error Snackbar.
     */
    class UploadCallback(private val fragment: IssueAddFileDialogFragment, private val view: View) : FileUploader.UploadListener {

        override fun onUploadFailed(errorMessage: String?, exception: Exception?) {
            fragment.binding.progressBar.hide()
            fragment.binding.retryButton.isEnabled = true
            Snackbar.make(view, R.string.msg_uploading_error, Snackbar.LENGTH_LONG).show()
        }

        override fun onFileUploaded(fileIndex: Int) {
            //Nothing to do here
        }

        override fun onUploadSucceeded(uploadedFiles: List<UploadedFile>) {
            var liveData: LiveData<Resource<Void>>
            // Only the file field of each UploadedFile is forwarded to the view model.
            val paths = uploadedFiles.map { it.file }

            // Internal uploads go through attachFiles and the others through uploadFiles; the same
            // flag also picks the analytics event name below.
            liveData = if (fragment.isInternal == true)
                fragment.viewModel.attachFiles(paths)
            else
                fragment.viewModel.uploadFiles(paths)

            val eventName = if (fragment.isInternal == true)
                "internal_attachment_added"
            else
                "attachment_added"

            fragment.analytics.logEvent(eventName, null)

            // Observing with viewLifecycleOwner stops delivery once the dialog's view is
            // destroyed.
            liveData.observe(fragment.viewLifecycleOwner, UploadResultObserver(fragment))
        }

        class UploadResultObserver(private val fragment: IssueAddFileDialogFragment) : ResourceObserver<Resource<Void>>() {

            override fun onSuccess(resource: Resource<Void>) {
                fragment.resultCallback?.onSuccess(resource)
            }

            override fun onLoading(resource: Resource<Void>) {
                fragment.resultCallback?.onLoading(resource)
            }

            /**
             * Only the error path restores the button and progress bar; success and loading states
             * are just forwarded.
             */
            override fun onError(resource: Resource<Void>) {
                fragment.resultCallback?.onError(resource)
                fragment.binding.retryButton.isEnabled = true
                fragment.binding.progressBar.hide()
            }

        }
    }
}
