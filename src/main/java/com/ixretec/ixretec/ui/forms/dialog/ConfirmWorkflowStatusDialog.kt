/*
 * Asks the user to confirm a workflow transition, with an optional comment of up to 300
 * characters. On a valid confirm it logs an analytics event, calls the view model's updateStatus
 * and observes the returned LiveData. While that call is loading, it shows progress and disables
 * the labelled button. On success it sets "status_success" to true in the current back stack
 * entry's saved state and dismisses.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.ProgressFormBinding2
import com.afollestad.vvalidator.form
import javax.inject.Inject
import app.ui.hide
import app.ui.show
import com.afollestad.vvalidator.form.Form

class ConfirmWorkflowStatusDialog : ConfirmWorkflowStatusDialogBase(R.layout.progress_form_2) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    val viewModel by viewModels<ConfirmWorkflowViewModel>()
    val args by navArgs<ConfirmWorkflowStatusDialogArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The themed wrapper is used both to inflate the binding and to build the dialog, so both
        // get the form dialog style.
        val context = ContextThemeWrapper(context, R.style.Theme_Ixretec_FormDialog)
        val binding = ProgressFormBinding2.inflate(LayoutInflater.from(context))

        val title = args.workflowTransition.label
        binding.messageText.text = getString(R.string.workflow_select_status_disclaimer)

        val form = form {
            inputLayout(binding.inputLayout) {
                counter().maxLength(300)
            }
        }

        // The button named cancelButton carries the transition label and runs the confirm path,
        // while confirmButton only dismisses.
        binding.cancelButton.text = title
        binding.cancelButton.setOnClickListener { onConfirmClick(form, binding, it) }
        binding.confirmButton.setOnClickListener { onCancelClick(it) }

        return MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(binding.root)
            .create()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(form: Form, binding: ProgressFormBinding2, view: View) {
        // An input longer than 300 characters fails validation, so nothing is logged or sent.
        if (form.validate().success()) {
            analytics.logEvent(
                "workflow_update_status",
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to args.submissionId,
                    "transition" to args.workflowTransition.id,
                )
            )

            // Each valid click starts a new call and attaches a new observer to its LiveData, tied
            // to this dialog's lifecycle.
            viewModel.updateStatus(
                args.submissionId,
                args.workflowTransition.id,
                binding.inputLayout.editText!!.text.toString(),
            ).observe(this) { state ->
                if (state.status == Resource.Status.LOADING) {
                    binding.progressBar.show()
                    binding.cancelButton.isEnabled = false
                } else {
                    binding.progressBar.hide()
                    binding.cancelButton.isEnabled = true
                }

                if (state.status == Resource.Status.SUCCESS) {
                    // The flag is written before dismiss runs, to whichever entry is current at
                    // that moment.
                    findNavController().currentBackStackEntry
                        ?.savedStateHandle
                        ?.set("status_success", true)

                    dismiss()
                }
            }
        }
    }
}
