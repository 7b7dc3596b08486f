/*
 * Shows one turnover report in a bottom sheet that opens fully expanded. When its view is created,
 * the dialog asks the view model to load the report named by the navigation argument and then
 * observes the view model's report stream. Each emitted resource that carries data is bound into
 * the scrolling detail layout: the period names, the deadline line, the field answers, the
 * creation time, the company and filler names, the latest revision, and one table row per scheme
 * question. The view model lives in the store of the turnover report graph entry, so it outlives
 * this dialog while that entry stays on the back stack.
 */
package com.ixretec.ixretec.ui.turnover.report

import com.ixretec.ixretec.util.fromHtml

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import turnover.TurnoverFieldAdapter
import turnover.TurnoverReportArgs
import turnover.TurnoverReportViewModel

import app.ui.binding.DetailScrollBinding
import app.ui.binding.TableRowBinding
import app.ui.findAllViewsWithTag
import app.ui.hide
import app.ui.show
import app.filelinks.fileListLine

import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.google.android.material.bottomsheet.BottomSheetBehavior

import datetime.DateTimeHelper
import dagger.hilt.android.AndroidEntryPoint

import java.text.NumberFormat
import java.text.ParsePosition

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class TurnoverReportBottomSheetDialog : Hilt_TurnoverReportBottomSheetDialog(), Observer<Resource<TurnoverReport>> {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold on to a
     * destroyed view tree.
     */
    private var _binding: DetailScrollBinding? = null

    /**
     * Non-null access that throws if it is read outside the span between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    // The view model is scoped to the navigation graph's back stack entry
    private val backStackEntry by lazy {
        // Lazy because the nav controller is only reachable once the fragment is attached;
        // getBackStackEntry throws if the graph entry is not on the back stack.
        findNavController().getBackStackEntry(R.id.nav_turnover_report)
    }
    /**
     * The store, the creation extras and the factory all come from the graph entry, so the Hilt
     * factory builds the view model with that entry's saved state rather than this dialog's.
     */
    private val viewModel: TurnoverReportViewModel by createViewModelLazy(
        TurnoverReportViewModel::class,
        storeProducer = {
            backStackEntry.viewModelStore
        },
        extrasProducer = {
            backStackEntry.defaultViewModelCreationExtras
        },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory)
        },
    )

    private val navArgs: TurnoverReportArgs by navArgs()

    private fun expandSheet(dialog: Dialog, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The sheet container can only be found once the dialog is showing, which is why this runs
        // from the show listener; the assertion throws if the layout lacks that view.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Together with skipCollapsed, dragging the sheet down dismisses it instead of stopping at
        // a peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            expandSheet(dialog, it)
        }
        return dialog
    }

    /**
     * Every emission, including loading or error resources, is passed on; bindReport skips those
     * that have no data.
     */
    override fun onChanged(value: Resource<TurnoverReport>) {
        bindReport(value)
    }

    private fun bindReport(resource: Resource<TurnoverReport>) {
        // A resource without data leaves the views showing whatever was bound last.
        val report = resource.data ?: return

        binding.cityText.text = report.period.nameShort.capitalize()
        binding.addressText.text = report.period.nameMedium.capitalize()

        binding.banner.isSelected = true

        // The deadline group is shown only while the deadline has not yet passed.
        if (!report.isDeadlinePassed()) {
            binding.group.show()

            binding.phoneText.text = TurnoverDeadlineLine.describe(
                requireContext(),
                report.deadline,
                report.status,
                TurnoverDeadlineLine.Size.MEDIUM
            )
        } else {
            binding.group.hide()
        }

        // A new adapter is created on each emission because the field layout depends on the
        // report's scheme.
        val adapter = TurnoverFieldAdapter(report.scheme)
        binding.itemList.adapter = adapter
        adapter.submitList(report.turnoverFieldAnswers)

        binding.statusText.text =
            DateTimeHelper.getBestDateFormat("dd-MM-yyyy HH:mm").format(report.createdAt)
        binding.nameText.text = report.company.name.fromHtml()

        // Falls back to the report's own account and company when the filler fields are null; the
        // assertion throws if both account fields are null.
        val filledInByAccount = report.filledInByAccount ?: report.account!!
        val filledInByCompany = report.filledInByCompany ?: report.company
        binding.amountText.text = TextUtils.concat(
            filledInByAccount.name.fromHtml(),
            " | ",
            filledInByCompany.name.fromHtml()
        )
        binding.footerText.text = report.scheme.name.fromHtml()

        val revisions = report.revisions

        if (!revisions.isNullOrEmpty()) {
            binding.noteRow.show()

            // The first entry is treated as the latest revision, and its account supplies the
            // avatar and the title name.
            val lastRevision = revisions[0]
            Profile.loadAccountImage(
                requireContext(),
                lastRevision.account,
                binding.avatar,
                Profile.Size.SMALL
            )

            val titleText = lastRevision.account.name.let {
                // With three revisions, the title is the first account's name followed by " + 2".
                if (revisions.size > 1) {
                    "$it + ${revisions.size - 1}"
                } else {
                    it
                }
            }
            binding.emptyText.text = titleText.fromHtml()
            // Tapping opens the revisions screen through an action that carries no arguments.
            binding.addressRow.setOnClickListener {
                findNavController().navigate(
                    TurnoverReportDirections.idOnly()
                )
            }
        } else {
            binding.noteRow.hide()
        }

        val inflater = LayoutInflater.from(requireContext())
        val table = binding.detailsTable

        // Removes every view tagged as a question row before the rows are added again, so a repeat
        // emission does not leave the previous rows in place.
        table.findAllViewsWithTag("turnover_question_row").forEach {
            table.removeView(it)
        }

        val answers = report.turnoverQuestionAnswers
        // Adds one row per question, in scheme order. If no answer matches, or the answer is of a
        // type not handled below, the right column keeps its inflated text.
        report.scheme.turnoverQuestions.forEach { question ->
            val row = TableRowBinding.inflate(inflater)
            row.leftText.text = question.question.fromHtml()

            val noNumberFormat = NumberFormat.getInstance()

            val answer = answers?.find { it.questionId == question.id }
            when (answer) {
                is OpenSurveyAnswer -> {
                    // The cast assumes an open answer always belongs to an open question; any
                    // other question type throws here.
                    val openQuestion = question as OpenSurveyQuestion
                    row.rightText.text = when (openQuestion.format) {
                        OpenSurveyQuestion.Format.NUMERIC ->
                            answer.answer?.let {
                                if (it.isBlank()) {
                                    ""
                                } else {
                                    // The number is parsed with its fractional part kept and then
                                    // regrouped in the default locale. In an English locale
                                    // "1234.56" shows as "1,234.56".
                                    // Text with no leading digits is shown as entered.
                                    noNumberFormat.parse(it, ParsePosition(0))
                                        ?.let { number -> noNumberFormat.format(number) } ?: it
                                }
                            }
                        else ->
                            answer.answer?.fromHtml()
                    }
                }
                is UploadSurveyAnswer -> {
                    // Builds text with one link per uploaded file; the LinkMovementMethod set
                    // below makes those spans respond to taps.
                    row.rightText.text = fileListLine {
                        context { requireContext() }
                        files { answer.answers }
                        // Clicking a file does nothing in this sheet
                        onFileClick {
                            { file -> {} }
                        }
                    }
                    row.rightText.movementMethod = LinkMovementMethod.getInstance()
                }
                is MoneyAnswer -> {
                    // A null money value leaves the right column as inflated.
                    answer.answer?.let {
                        row.rightText.text = it.formattedValue
                    }
                }
            }

            // Each row is appended after any untagged rows that are already in the table.
            binding.detailsTable.addView(row.root)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        _binding = DetailScrollBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load is requested each time the view is created. The observer is tied to the view
        // lifecycle, so no emission reaches the binding after onDestroyView.
        viewModel.load(navArgs.reportId)
        viewModel.report.observe(viewLifecycleOwner, this)
    }
}
