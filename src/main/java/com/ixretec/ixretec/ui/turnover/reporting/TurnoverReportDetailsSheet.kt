/*
 * Shows a bottom sheet with the details of one TurnoverReport, which is passed as a Serializable
 * argument. onCreate restores the report and onCreateView inflates the button-panel layout.
 * onViewCreated then adds one card per turnover delta that has a previous period, shows or hides
 * the deadline subtitle, and makes the action button close the dialog. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixretec.ixretec.api.model.TurnoverReport
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.TwoLabelCardBinding
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.hide

class TurnoverReportDetailsSheet : BottomSheetDialogFragment() {
    private var _binding: ButtonPanelBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var report: TurnoverReport

    companion object Factory {
        fun newInstance(report: TurnoverReport): TurnoverReportDetailsSheet {
            val arguments = bundleOf("report" to report)
            return TurnoverReportDetailsSheet().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * The View receiver is not used; it only lets the click lambda call this on the clicked view,
     * and it dismisses the dialog if there is one.
     */
    private fun View.dismissOnClick() {
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, report stays uninitialised and onViewCreated throws when it first
        // reads it.
        this.arguments?.let {
            report = it.getSerializable("report") as TurnoverReport
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ButtonPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Empties the footer before adding delta cards, so it holds only this report's cards.
        binding.footerLayout.removeAllViews()

        // A null delta list becomes empty, and deltas without a previous period are dropped; for
        // example, three deltas with one null previousPeriod give two cards.
        val deltas =
            report.turnoverDeltas?.filter { it.previousPeriod != null }.orEmpty()
        // With no cards to show, both dividers are hidden so no empty framed area remains.
        if (deltas.isEmpty()) {
            binding.dividerTop.hide()
            binding.dividerBottom.hide()
        }

        deltas.forEach { delta ->
            val cardBinding = TwoLabelCardBinding.inflate(layoutInflater)
            // The scheme must contain the delta's field, because the !! below throws if
            // getTurnoverField returns null.
            val turnoverField = report.scheme.getTurnoverField(delta.turnoverFieldId)
            cardBinding.secondaryText.text = TurnoverDeadlineLine.formatDelta(
                context = requireContext(),
                field = turnoverField!!,
                delta = delta.previousPeriod!!,
            )
            cardBinding.primaryText.text = TurnoverDeadlineLine.formatPreviousPeriod(
                context = requireContext(),
                value = delta.previousPeriod,
            )
            binding.footerLayout.addView(cardBinding.root)
        }

        // The subtitle shows the deadline only while it has not passed; after that, the subtitle
        // is hidden.
        if (report.isDeadlinePassed().not()) {
            binding.subtitleView.text = TurnoverDeadlineLine.formatDeadline(
                context = requireContext(),
                deadline = report.deadline,
                status = report.status,
                size = TurnoverDeadlineLine.Size.NOTE,
            )
        } else {
            binding.subtitleView.hide()
        }

        binding.actionButton.setOnClickListener { it.dismissOnClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone so the sheet no longer holds destroyed views.
        _binding = null
    }
}
