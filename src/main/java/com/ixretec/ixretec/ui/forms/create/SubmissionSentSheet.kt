/*
 * Shows a bottom sheet asking the user to confirm a submission, using a RequestSubmission passed
 * in the fragment arguments. newInstance stores the submission in the bundle, onCreate reads it
 * back, and onViewCreated puts its form name into the title text. The positive button dismisses
 * the sheet, while the negative button passes the submission id to the listener and leaves the
 * sheet open. The listener is kept only in a field, so the caller sets it on each instance.
 */
package com.ixretec.ixretec.ui.forms.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.DialogButtonsBinding

class SubmissionSentSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only when arguments exist. Without them, the first read in onViewCreated throws.
     */
    private lateinit var requestSubmission: RequestSubmission
    private var bindingOrNull: DialogButtonsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, which sets the backing field back to
     * null.
     */
    private val binding: DialogButtonsBinding
        get() = bindingOrNull!!

    private var onConfirmListener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast throws if the stored value is missing or of another type.
            requestSubmission = it.getSerializable(ARG_SUBMISSION) as RequestSubmission
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = DialogButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = requireContext().getFormattedHtmlText(
            R.string.dialog_create_submission_confirm,
            requestSubmission.requestForm.name,
        )

        binding.positiveButton.setOnClickListener { onCancelClick(it) }
        binding.negativeButton.setOnClickListener { onConfirmClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        onConfirmListener?.invoke(
            requestSubmission.id,
        )
    }

    fun setOnConfirmListener(listener: ((String) -> Unit)?) {
        onConfirmListener = listener
    }

    companion object {

        private const val ARG_SUBMISSION = "submission"

        fun newInstance(
            submission: RequestSubmission,
        ) = SubmissionSentSheet().apply {
            arguments = bundleOf(
                ARG_SUBMISSION to submission
            )
        }
    }
}
