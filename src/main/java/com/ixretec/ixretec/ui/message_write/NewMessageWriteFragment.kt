/*
 * Builds a multi-step message composer: a form whose steps come from a pager adapter, a
 * fragment-scoped view model holding the draft, and a nav-graph-scoped view model that receives
 * the sent message. Sending runs in a chain: pending attachments are uploaded first, their files
 * are written into the draft, and the view model's send call is then observed until it succeeds or
 * fails. A progress dialog tracks every stage, so it must be created in onViewCreated before any
 * send starts. The back button, the home item and the toolbar's navigation icon all lead to one
 * exit path, which asks for confirmation only when a draft exists.
 */
package com.ixretec.ixretec.ui.message_write

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.databinding.CreateMessageBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.form.MultiStepFormLayout
import com.ixretec.ixretec.util.MsgTypeFormatter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.setupActionBar
import app.ui.viewBinding
import com.google.android.material.transition.MaterialContainerTransform
import app.download.FileUploader
import app.download.UploadedFile
import java.time.LocalDateTime
import java.util.Locale
import javax.inject.Inject

class NewMessageWriteFragment : HiltMessageWriteFragment(R.layout.fragment_multi_step_form), MenuItem.OnMenuItemClickListener {

    companion object

    @Inject
    lateinit var uploader: FileUploader

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Assigned only in onViewCreated; calling sendMessage before the view exists would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var progress: ProgressDialog

    /**
     * Scoped to this fragment, so the draft and pending attachments live only as long as the
     * writer.
     */
    private val writeViewModel: MessageWriteViewModel2 by viewModels()
    /**
     * Scoped to the message_write navigation graph, so other destinations in that graph share this
     * instance and can see the sent message.
     */
    private val formViewModel: MessageWriteViewModel by hiltNavGraphViewModels(R.id.message_write)
    private val binding by viewBinding(CreateMessageBinding::bind)
    private val navArgs by navArgs<NewMessageWriteFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = MaterialContainerTransform()
    }

    /**
     * Only the home item is consumed; returning false for anything else lets other handlers
     * process it.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requestExit()
                true
            }
            else -> false
        }
    }

    private fun requestExit() {
        when {
            // If data has been input, ask to confirm
            writeViewModel.messageDraft.value != null -> {
                // Only the discard button navigates; the continue button has no listener, so it
                // just closes the dialog and keeps the draft.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.prompt_cancel_message)
                    .setPositiveButton(R.string.discard) { _, _ ->
                        // Close fragment
                        findNavController().navigateUp()
                    }
                    .setNegativeButton(R.string.label_continue, null)
                    .show()
            }
            // Otherwise, close fragment
            else -> findNavController().navigateUp()
        }
    }

    /**
     * A null c sends immediately; a value chosen in the date/time dialog is passed unchanged to
     * the view model's send for scheduling.
     */
    private fun sendMessage(c: LocalDateTime? = null) {
        // Calculate number of steps: attachment size + 1 upload message
        val files = writeViewModel.pendingItems?.toMutableList() ?: mutableListOf()
        // One step per attachment plus one for the message itself. With two attachments max is 3:
        // uploads move progress to 1 and 2, and success sets it to 3.
        progress.max = files.size + 1
        progress.isIndeterminate = false
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // A null format hides the "x/y" count text under the bar.
        progress.setProgressNumberFormat(null)
        progress.show()

        // The draft is read before the upload starts; if it is null, the !! in onUploadSucceeded
        // throws after the files are uploaded.
        val message = writeViewModel.messageDraft.value
        // The !! throws if the company has not loaded yet when send is pressed.
        uploader.uploadFiles(files, writeViewModel.companyLiveData.value!!.id, object: FileUploader.UploadListener {
            override fun onUploadFailed(errorMessage: String?, exception: Exception?) {
                progress.dismiss()
                // On upload failure the message is never sent and the draft stays as it was.
                Snackbar.make(binding.formLayout, R.string.error_upload_failed, Snackbar.LENGTH_LONG).show()
            }

            override fun onFileUploaded(count: Int) {
                progress.progress = count
            }

            override fun onUploadSucceeded(uploadedFiles: List<UploadedFile>) {
                // Associate uploaded attachments with message
                message!!.attachments = uploadedFiles.map { it.file }
                // The draft is written back so the view model's send picks up the attachment list.
                writeViewModel.setMessageDraft(message)

                // Upload message
                writeViewModel.sendMessage(c).observe(this@NewMessageWriteFragment, object : ResourceObserver<Resource<out Message>>() {

                    override fun onError(resource: Resource<out Message>) {
                        // Send failed
                        progress.dismiss()
                        showResourceError(resource)
                    }

                    // Loading needs no handling because the dialog is already showing.
                    override fun onLoading(resource: Resource<out Message>) {
                    }

                    override fun onSuccess(resource: Resource<out Message>) {
                        // Send succeeded
                        progress.progress = progress.max
                        progress.dismiss()

                        // Insert message locally
                        resource.data?.let { formViewModel.setMessage(it) }

                        // Close view; a writer a share opened alone (nothing under it) gives way
                        // to the start tab
                        if (!findNavController().popBackStack()) findNavController().navigate(R.id.main_graph)
                    }
                })
            }
        })
    }

    /**
     * A null draft gives the plain send label. Otherwise the label of the draft's message type,
     * lowercased with the default locale, is inserted into action_send_to.
     */
    private fun updateSendButtonText(message: Message?) {
        message.let {
            binding.formLayout.confirmButtonText = if (it == null) {
                getString(R.string.label_send)
            } else {
                getString(R.string.action_send_to, MsgTypeFormatter.getLabel(requireContext(), it.msgType).lowercase(Locale.getDefault()))
            }
        }
    }

    fun showError(errorType: Resource.ErrorType) {
        // Show snackbar for error
        val messageRes = when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.error_message_failed
            else -> R.string.error_github
        }
        // Nothing is shown if the view is already gone.
        view?.let { Snackbar.make(it, messageRes, Snackbar.LENGTH_LONG).show() }
    }

    fun showResourceError(resource: Resource<*>) {
        // Expects an error on the resource; a null error throws here.
        showError(resource.error!!.errorType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new dialog is built each time the view is created, replacing any earlier one.
        progress = ProgressDialog(activity)
        progress.setMessage(resources.getString(R.string.dialog_sending))

        // Send button label changes depending on the message draft
        writeViewModel.messageDraft.observe(viewLifecycleOwner, { updateSendButtonText(it) })

        // Create form
        binding.formLayout.stepAdapter = MessageTypePagerAdapter(childFragmentManager, requireContext(), arguments)
        binding.formLayout.confirmButtonText = getString(R.string.label_send)
        binding.formLayout.listener = object: MultiStepFormLayout.StepListener {
            override fun onStepSelected(newStepPosition: Int) {
                // Record analytics event
                val name = when (newStepPosition) {
                    0 -> "write_message_select_channel"
                    1 -> "write_message_select_type"
                    2 -> "write_message_compose"
                    else -> "write_message_undefined"
                }
                // Each step change logs two events: a screen view carrying the step name, and a
                // custom event with the same name.
                analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to name))
                analytics.logEvent(name, null)
            }

            // The date/time dialog's callback sends the message with the chosen value, so a
            // scheduled send also goes through sendMessage.
            override fun onFinish() {
                // Allow user to select date & time
                DateTimeDialogFragment.create {
                    analytics.logEvent("write_message_schedule", null)
                    sendMessage(it)
                }.show(childFragmentManager, "dialog")
            }

            override fun onConfirm() {
                // Record analytics event
                analytics.logEvent("write_message_send", null)

                // Send message
                sendMessage()
            }
        }

        // Handle back button: return to previous fragment
        val onBackPressedCallback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    // Any step after the first goes back one step instead of leaving the writer.
                    binding.formLayout.currentStepPosition != 0 -> binding.formLayout.goBack()
                    else -> {
                        // This callback is turned off while the exit is requested and back on
                        // afterwards, so later back presses still get step navigation or exit prompts.
                        isEnabled = false
                        requestExit()
                        isEnabled = true
                    }
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // Set up toolbar as action bar with a close icon and empty title
        setupActionBar(binding.includedBar.toolbarForm)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_cancel)
        (activity as AppCompatActivity).supportActionBar!!.setTitle("")
        // The toolbar icon follows the same exit path as the home menu item.
        binding.includedBar.toolbarForm.setNavigationOnClickListener { requestExit() }

        // The company is read when sending, so it is kept loaded while the writer shows.
        writeViewModel.companyLiveData.observe(viewLifecycleOwner) {}

        // Allow scheduling if supported
        writeViewModel.communityLiveData.observe(viewLifecycleOwner, {
            // A missing community, metadata or module list counts as unsupported. Once shown, the
            // schedule button is never hidden again.
            if (it?.communityMetaData?.modules?.contains("messageScheduling") == true) {
                binding.formLayout.apply {
                    hasSecondaryButton = true
                    setSecondarySubButtonIcon(R.drawable.ic_schedule)
                }
            }
        })

        // Skip channel selection if a channel argument was provided
        if (navArgs.channelId != null && binding.formLayout.currentStepPosition == 0) {
            binding.formLayout.moveToStep(1)
        }
    }
}
