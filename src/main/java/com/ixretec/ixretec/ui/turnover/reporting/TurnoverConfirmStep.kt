/*
 * Shows the last, confirmation page of turnover reporting. The fragment receives a TurnoverScheme
 * in its arguments and builds a TurnoverFieldAdapter from it in onCreate. Once the view exists, it
 * observes the shared TurnoverReportingViewModel's open report, money answers, company, account
 * and non-turnover questions. Each observer fills its own part of the layout and ignores null,
 * except the answer list, which goes straight to the adapter. The consent checkbox is an annotated
 * field so a Saripaar validator can require it to be ticked.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import turnover.TurnoverFieldAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.TurnoverScheme
import app.ui.binding.TableRowBinding
import com.ixretec.ixretec.databinding.TurnoverWriteStepConfirmBinding
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import com.mobsandgeeks.saripaar.annotation.Checked
import survey.adapter.FormQuestion
import app.ui.findAllViewsWithTag
import app.ui.hide
import app.ui.show
import app.ui.viewBinding

class TurnoverConfirmStep : TurnoverConfirmStepBase<TurnoverReportingViewModel>() {
    private val binding by viewBinding(TurnoverWriteStepConfirmBinding::bind)

    override val pageIndex = R.string.confirm_turnover
    /**
     * Saripaar reads this field by reflection for its Checked rule, and Keep stops code shrinking
     * from removing or renaming it.
     */
    @Checked(messageResId = R.string.provide_consent)
    @Keep
    lateinit var confirmCheckbox: CheckBox

    private lateinit var fieldAdapter: TurnoverFieldAdapter
    private lateinit var turnoverScheme: TurnoverScheme

    companion object Factory {
        /**
         * Storing the scheme in the arguments bundle lets it survive fragment recreation; onCreate
         * reads it back with getSerializable, so the scheme must be Serializable.
         */
        fun newInstance(scheme: TurnoverScheme): TurnoverConfirmStep {
            val fragment = TurnoverConfirmStep()

            fragment.arguments = bundleOf(
                "scheme" to scheme,
            )

            return fragment
        }
    }

    override val viewModelClass: Class<TurnoverReportingViewModel> get() =
        TurnoverReportingViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was created without arguments or without a "scheme" entry: the !!
        // fails on null arguments, and the cast fails on a null value.
        val scheme = arguments!!.getSerializable("scheme") as TurnoverScheme
        this.turnoverScheme = scheme
        // Created here, before onViewCreated registers the observers, because bindReport and
        // updateFieldAdapter both use fieldAdapter.
        fieldAdapter = TurnoverFieldAdapter(turnoverScheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.turnover_write_step_confirm, container, false)
    }

    override fun onValidationSucceeded() {
    }

    override fun clearErrors() {
        // Clearing errors only asks the table and root view for a fresh layout; no error text is
        // reset here.
        binding.reportTable.requestLayout()
        requireView().forceLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned from the current view's binding so the validator checks the checkbox that is
        // actually on screen.
        confirmCheckbox = binding.confirmCheckbox

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        viewModel.openReport.observe(viewLifecycleOwner, ::bindReport)
        viewModel.moneyAnswers.observe(viewLifecycleOwner, ::updateFieldAdapter)
        viewModel.company.observe(viewLifecycleOwner, ::bindCompany)
        viewModel.account.observe(viewLifecycleOwner, ::bindAccount)
        viewModel.nonTurnoverItems.observe(viewLifecycleOwner, ::bindQuestions)
    }

    private fun bindReport(report: OpenTurnoverReport?) {
        if (report == null) return

        // capitalize changes only the first character, for example "march" becomes "March".
        binding.statusText.text = report.period.nameShort.capitalize()
        binding.priceText.text = report.period.nameLong.capitalize()

        // The deadline line is written only while the deadline is still ahead; otherwise dateText
        // keeps whatever it held before.
        if (!report.isDeadlinePassed()) {
            binding.dateText.text = TurnoverDeadlineLine.formatDeadline(
                context = requireContext(),
                deadline = report.deadline,
                status = report.status,
                size = TurnoverDeadlineLine.Size.MEDIUM,
            )
        }

        // The same adapter instance is attached on every report emission, and its rows come
        // separately from the moneyAnswers observer.
        binding.recyclerView.adapter = fieldAdapter
        binding.rowThreeText.text = HtmlUtils.fromHtml(report.scheme.name)

        val policy = report.scheme.policy
        // The policy is shown as trimmed HTML text when the scheme has one, and the view is hidden
        // when it is null.
        if (policy != null) {
            binding.reportPolicy.show()
            binding.reportPolicy.text = HtmlUtils.trim(HtmlUtils.fromHtml(policy))
        } else {
            binding.reportPolicy.hide()
        }
    }

    private fun updateFieldAdapter(answers: List<MoneyAnswer>?) {
        // A null list is passed to the adapter unchanged, and the content layout is asked to
        // measure again for the new rows.
        fieldAdapter.submitList(answers)

        binding.contentLayout.requestLayout()
    }

    private fun bindCompany(company: Company?) {
        if (company == null) return

        val name = HtmlUtils.fromHtml(company.name)
        binding.titleText.text = name
        // The rendered company name is also inserted into the formatted notice text.
        binding.infoText.text = getString(R.string.your_company_details_changed, name)
    }

    private fun bindAccount(account: Account?) {
        if (account == null) return
        binding.rowOneText.text = TextUtils.concat(HtmlUtils.fromHtml(account.name))
    }

    private fun bindQuestions(questions: List<FormQuestion>?) {
        if (questions == null) return
        binding.reportTable.let { table ->
            table.findAllViewsWithTag("turnover_question_row").forEach {
                table.removeView(it)
            }

            if (questions.isNotEmpty()) {
                questions.forEach { surveyQuestion ->
                    val question = surveyQuestion.question
                    val answer = surveyQuestion.answer
                    // This local binding shadows the fragment's binding; the row is inflated
                    // without a parent, and addView below appends it to the table.
                    val binding = TableRowBinding.inflate(layoutInflater)
                    binding.leftText.text = HtmlUtils.fromHtml(question.question)
                    SurveyAnswerFormatter.bindAnswer(
                        context = requireContext(),
                        question = question,
                        answer = answer,
                        textView = binding.rightText,
                    )
                    table.addView(binding.root)
                }

                // A forced layout happens only when rows were added; an empty list just leaves the
                // old rows removed.
                table.requestLayout()
                requireView().forceLayout()
            }
        }
    }
}
