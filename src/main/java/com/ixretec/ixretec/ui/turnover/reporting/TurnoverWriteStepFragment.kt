/*
 * Shows the wizard step where the user enters turnover amounts: a header with the company, the
 * open report and the period, above a recycler list of form questions. onCreate builds the
 * submitter and question adapter around the view model. onViewCreated attaches the adapter and
 * observes view-model LiveData, so each change rebinds part of the header or replaces the question
 * items. Validation is delegated to the view model, and only success is passed on to the listener.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import com.ixretec.ixretec.util.fromHtml

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverPeriod
import com.ixretec.ixretec.databinding.TurnoverWriteStepFieldsBinding
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedText
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.mobsandgeeks.saripaar.Validator
import survey.adapter.FormQuestion
import survey.adapter.SurveyAnswerSubmitter
import survey.adapter.SurveyQuestionAdapter

class TurnoverWriteStepFragment : TurnoverSecondStepBase() {
    private val binding by viewBinding(TurnoverWriteStepFieldsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating these in onCreate rather than with the view means they already exist when
        // onViewCreated attaches the adapter, and they persist when only the view is recreated.
        formHandler = SurveyAnswerSubmitter(viewModel)
        formQuestionAdapter = SurveyQuestionAdapter(
            requireContext(), childFragmentManager, formHandler, false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.turnover_write_step_fields, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        formRecyclerView = binding!!.turnoverFieldRecycler
        formRecyclerView.adapter = formQuestionAdapter

        // Observing with viewLifecycleOwner ends each observer with the view, so observers do not
        // pile up if the view is recreated.
        viewModel.company.observe(viewLifecycleOwner) { company: Company? ->
            bindCompany(
                company
            )
        }
        // The report and period observers both write priceText, so whichever emits last sets the
        // shown nameLong.
        viewModel.openReport.observe(viewLifecycleOwner) { report: OpenTurnoverReport? ->
            bindReport(
                report
            )
        }
        viewModel.period.observe(viewLifecycleOwner) { period: TurnoverPeriod? ->
            bindPeriod(
                period
            )
        }
        viewModel.turnoverFieldItems.observe(viewLifecycleOwner) { formQuestionEntities: List<FormQuestion>? ->
            formQuestionAdapter.replaceItems(
                formQuestionEntities
            )
        }
    }

    /**
     * On failure the listener is never called. Instead the list scrolls to the first question
     * whose error is set; for example, errors on items 4 and 7 scroll to item 4. If no item
     * carries an error, nothing scrolls. The !! assumes turnoverFieldItems holds a value whenever
     * validation fails.
     */
    override fun validateWith(listener: Validator.ValidationListener) {
        if (!viewModel.validateTurnoverFields()) {
            // Scroll to the first question that has an error
            val formErrorIndex =
                viewModel.turnoverFieldItems.value!!.indexOfFirst { it.error != null }
            if (formErrorIndex != -1) {
                formRecyclerView.smoothScrollToPosition(formErrorIndex)
            }
        } else {
            listener.onValidationSucceeded()
        }
    }

    override fun clearErrors() {
    }

    /**
     * Returns a string resource ID for the step title, not a numeric position.
     */
    override val pageIndex: Int get() {
        return R.string.title_step_turnover_write
    }

    /**
     * Each read builds a new mapped LiveData. Whenever periodLabel emits, the label is built from
     * the current period's short name, falling back to empty text while no period is set.
     */
    override val turnoverFields: LiveData<FormattedText>
        get() {
            return viewModel.periodLabel.map { _ ->
                FormattedText(
                    R.string.label_turnover_amount,
                    viewModel.period.value?.nameShort ?: ""
                )
            }
        }

    /**
     * A null company leaves the previous texts and logo unchanged. The name goes into subtitleText
     * and the address line into titleText, both parsed as HTML.
     */
    private fun bindCompany(company: Company?) {
        if (company != null) {
            binding!!.subtitleText.text = company.name.fromHtml()
            binding!!.titleText.text = company.addressLine.fromHtml()

            Profile.loadCompanyImage(
                requireContext(),
                company,
                binding!!.companyLogo,
                Profile.Size.MEDIUM
            )
        }
    }

    /**
     * The deadline line combines the report's deadline and status in the full-size format.
     */
    private fun bindReport(report: OpenTurnoverReport?) {
        if (report != null) {
            binding!!.statusText.text = report.scheme.name.fromHtml()
            binding!!.priceText.text = report.period.nameLong

            binding!!.dateText.text = TurnoverDeadlineLine.format(
                requireContext(),
                report.deadline,
                report.status,
                TurnoverDeadlineLine.Size.FULL
            )
        }
    }

    private fun bindPeriod(period: TurnoverPeriod?) {
        if (period != null) {
            binding!!.priceText.text = period.nameLong
        }
    }

    companion object {
        /**
         * Takes no arguments; the pager calls it for position 0 and for any position it does not
         * match otherwise.
         */
        fun createInstance(): TurnoverWriteStepFragment {
            return TurnoverWriteStepFragment()
        }
    }
}
