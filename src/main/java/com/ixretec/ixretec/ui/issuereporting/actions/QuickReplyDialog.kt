/*
 * Builds a dialog in which the user writes and sends a short reply to one issue. It must be
 * created through newInstance so that the issue id and reason are in its arguments, and the reason
 * picks the prefilled text. Submit validates the text, calls createReply on the view model and
 * mirrors each loading, success and error state onto the progress bar, the dialog and the optional
 * callback.
 */
package com.ixretec.ixretec.ui.issuereporting.actions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import databinding.QuickReplyBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.Serializable
import app.ui.hide
import app.ui.show
import com.afollestad.vvalidator.form
import app.assignees.IssueActionViewModel

class QuickReplyDialog : QuickReplyDialogBase(2131558548) {
    private lateinit var binding: QuickReplyBinding
    val viewModel: IssueActionViewModel by viewModels()

    /**
     * The caller sets this after creation, and when it is null, reply states only affect this
     * dialog.
     */
    var callback: ResourceObserver<Resource<Reply>>? = null

    companion object {
        fun newInstance(issueId: String, reason: QuickReplyAnswer): QuickReplyDialog =
            QuickReplyDialog().apply {
                arguments = bundleOf(
                    "issueId" to issueId,
                    "reason" to reason)
            }
    }

    enum class QuickReplyAnswer: Serializable  {
        NOT_RESOLVED,
        RESOLVED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This wrapper themes the views and the dialog with AppTheme.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.AppTheme)
        binding = QuickReplyBinding.inflate(LayoutInflater.from(contextThemeWrapper))

        // Both argument reads throw if the dialog was not built through newInstance.
        val issueId = requireArguments().getString("issueId")!!
        val reason = requireArguments().getSerializable("reason") as QuickReplyAnswer
        when (reason) {
            QuickReplyAnswer.NOT_RESOLVED -> binding.inputQuickReply.editText!!.setText(R.string.qr_prefilled_not_resolved_title)
            QuickReplyAnswer.RESOLVED ->binding.inputQuickReply.editText!!.setText(R.string.question_resolved)
        }
        val form = form {
            inputLayout(binding.inputQuickReply) {
                // Text over 300 characters fails validation, and the click then sends nothing.
                length().atMost(300)
            }
        }
        binding.submitButton.setOnClickListener {
            if (!form.validate().success()) return@setOnClickListener
            viewModel.createReply(
                issueId,
                binding.inputQuickReply.editText?.text.toString()
            ).observe(viewLifecycleOwner, object : ResourceObserver<Resource<Reply>>() {
                // The dialog closes before the callback hears of the success.
                override fun onSuccess(resource: Resource<Reply>) {
                    this@QuickReplyDialog.dismiss()
                    callback?.onSuccess(resource)
                }

                // On error the dialog stays open with its text, so the user can submit again.
                override fun onError(resource: Resource<Reply>) {
                    binding.progressBar.hide()
                    callback?.onError(resource)
                }

                override fun onLoading(resource: Resource<Reply>) {
                    binding.progressBar.show()
                    callback?.onLoading(resource)
                }
            })
        }
        binding.cancelButton.setOnClickListener {
            this@QuickReplyDialog.dismiss()
        }
        // Submit and cancel live in the inflated view, so the builder adds no buttons of its own.
        return MaterialAlertDialogBuilder(contextThemeWrapper)
            .setTitle(R.string.question_quick_reply)
            .setView(binding.root)
            .create()
    }
}
