/*
 * Shows survey questions from the shared view model in a RecyclerView and checks them before this
 * form step may proceed. onCreate builds the answer submitter and question adapter, onViewCreated
 * attaches the adapter and feeds it every emitted list, and validateWith either reports success or
 * scrolls to the first item with an error. The adapter must exist before onViewCreated runs.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.TurnoverWriteStepQuestionsBinding
import com.mobsandgeeks.saripaar.Validator
import survey.adapter.SurveyAnswerSubmitter
import survey.adapter.SurveyQuestionAdapter
import app.ui.viewBinding

class TurnoverQuestionsStepFragment : TurnoverFirstStepBase() {

    companion object {
        fun newInstance() = TurnoverQuestionsStepFragment()
    }

    /**
     * The value assigned is a string resource ID.
     */
    override val pageIndex: Int = R.string.label_survey_turnover

    private val binding by viewBinding(TurnoverWriteStepQuestionsBinding::bind)

    override fun validateWith(listener: Validator.ValidationListener) {
        if (!viewModel.validateAllAnswers()) {
            // Assumes nonTurnoverItems already holds a list; otherwise the !! throws.
            val nonTurnoverItems = viewModel.nonTurnoverItems.value!!
            // indexOfFirst gives -1 when no item carries an error; then nothing scrolls and the
            // listener hears nothing.
            val errorItemIdx = nonTurnoverItems.indexOfFirst { it.error != null }
            if (errorItemIdx != -1) {
                formRecyclerView.smoothScrollToPosition(errorItemIdx)
            }
        } else {
            listener.onValidationSucceeded()
        }
    }

    override fun clearErrors() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter receives this same submitter, so both work against one view model.
        formHandler = SurveyAnswerSubmitter(viewModel)
        formQuestionAdapter =
            SurveyQuestionAdapter(requireContext(), childFragmentManager, formHandler, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.turnover_write_step_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        formRecyclerView = binding.turnoverQuestionRecycler
        formRecyclerView.adapter = formQuestionAdapter

        with(viewModel) {
            // Tied to viewLifecycleOwner, updates stop once the view is destroyed.
            nonTurnoverItems.observe(viewLifecycleOwner) {
                formQuestionAdapter.replaceItems(it)
            }
        }
    }

}
