/*
 * Shows a dialog that lets the user add an optional note of at most 300 characters and apply a
 * workflow transition to an issue. newInstance packs the issue id and transition into the
 * arguments, which args reads back lazily. onCreateDialog builds the themed view and the
 * validation form. A submit click validates, logs an analytics event, then asks WorkflowViewModel
 * to update the status and passes each loading, error and success state to the view and to
 * resultCallback.
 */
package app.assignees

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import binding.ProgressFormBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.forms.dialog.ConfirmWorkflowStatusDialogArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import javax.inject.Inject
import app.ui.hide
import app.ui.show
import com.afollestad.vvalidator.form
import com.afollestad.vvalidator.form.Form as FormBuilder

@AndroidEntryPoint(BaseDialogFragment::class)
class WorkflowTransitionDialog : Hilt_WorkflowTransitionDialog(R.layout.dialog) {

    /**
     * Optional listener set by the caller; it receives the same loading, error and success states
     * as the dialog, after the dialog has reacted to each one.
     */
    var resultCallback: ResourceObserver<Resource<Void>>? = null

    @Inject
    lateinit var analytics: FirebaseAnalytics

    val args: ConfirmWorkflowStatusDialogArgs by lazy { ConfirmWorkflowStatusDialogArgs.fromBundle(requireArguments()) }
    val viewModel: WorkflowViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // create context with theme to support the "Dialog.Alert" theme
        val context = ContextThemeWrapper(context, R.style.IxretecTheme_Dialog_Alert)
        val binding = ProgressFormBinding.inflate(LayoutInflater.from(context))
        val transitionLabel = args.workflowTransition.label
        binding.messageText.text = getString(R.string.form_workflow_status_note_desc)

        // The only rule caps the note at 300 characters, so an empty note still passes validation.
        val form = form {
            inputLayout(binding.noteInput) {
                length().atMost(300)
            }
        }
        binding.cancelButton.text = transitionLabel
        binding.cancelButton.setOnClickListener { v -> onSubmitClick(form, binding, v) }
        binding.confirmButton.setOnClickListener { v -> onCancelClick(v) }
        return MaterialAlertDialogBuilder(context)
            .setTitle(transitionLabel)
            .setView(binding.root)
            .create()
    }

    private fun onSubmitClick(form: FormBuilder, binding: ProgressFormBinding, v: View?) {
        // Nothing is logged or sent when the note fails validation.
        if (form.validate().success()) {
            analytics.logEvent("workflow_update_status", bundleOf(
                "item_id" to args.submissionId,
                "transition" to args.workflowTransition.id
            ))
            // The note is sent as typed, even when empty; the observer is bound to the view
            // lifecycle, so it stops receiving updates once the dialog view is destroyed.
            viewModel.updateStatus(
                args.submissionId,
                args.workflowTransition.id,
                binding.noteInput.editText!!.text.toString()
            ).observe(viewLifecycleOwner, object : ResourceObserver<Resource<Void>>() {
                override fun onError(data: Resource<Void>) {
                    binding.progressBar.hide()
                    resultCallback?.onError(data)
                }

                override fun onLoading(data: Resource<Void>) {
                    binding.progressBar.show()
                    resultCallback?.onLoading(data)
                }

                override fun onSuccess(data: Resource<Void>) {
                    // The dialog is dismissed before the callback runs, so the caller learns of
                    // success only after the dialog has started closing.
                    dismiss()
                    resultCallback?.onSuccess(data)
                }
            })
        }
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    companion object {
        fun newInstance(issue: IssueV2, transition: WorkflowTransition): WorkflowTransitionDialog =
            WorkflowTransitionDialog().apply {
                // These keys must match the argument names that
                // ConfirmWorkflowStatusDialogArgs.fromBundle reads when args is first accessed.
                arguments = bundleOf(
                    "submissionId" to issue.id,
                    "workflowTransition" to transition
                )
            }
    }

}
