/*
 * Shared base for the turnover reporting form pages. It ties each page to
 * TurnoverReportingViewModel and declares the answer submitter, question adapter and recycler
 * view. Subclasses must assign these before they are read, because a lateinit property throws if
 * it is read unassigned.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mobsandgeeks.saripaar.ValidationError
import survey.adapter.FormFragment
import survey.adapter.SurveyAnswerSubmitter
import survey.adapter.SurveyQuestionAdapter

abstract class BaseTurnoverFormFragment : FormFragment<TurnoverReportingViewModel>() {
    /**
     * TurnoverWriteStepFragment sets this in onCreate before building formQuestionAdapter, which
     * takes the submitter as a constructor argument.
     */
    lateinit var formHandler: SurveyAnswerSubmitter

    lateinit var formQuestionAdapter: SurveyQuestionAdapter

    /**
     * TurnoverWriteStepFragment assigns this in onViewCreated, so it cannot be used before the
     * view exists.
     */
    lateinit var formRecyclerView: RecyclerView

    override val viewModelClass: Class<TurnoverReportingViewModel> get() {
        return TurnoverReportingViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onValidationSucceeded() {
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
    }
}
