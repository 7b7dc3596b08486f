/*
 * Drives a turnover reporting form: a chosen report identifier loads the open report from
 * TurnoverRepository, and that report's scheme supplies the turnover fields and survey questions
 * this class hands to FormViewModel. The resulting form questions are split into turnover-field
 * items and other items for display, money answers are exposed on their own, and the period
 * becomes a label resolved later against a Context. selectReport has to run first, because
 * openReport stays empty until an identifier is set. Validation then writes error ids into
 * validationErrors, and submitReport sends every current answer for the report's scheme and
 * period.
 */
package com.ixretec.ixretec.ui.turnover.reporting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.download.FileUploaderV2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DateRangeAnswer
import com.ixretec.ixretec.api.model.DateRangeQuestion
import com.ixretec.ixretec.api.model.DateTimeAnswer
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReportSubmission
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import repositories.AccountRepository
import repositories.TurnoverRepository
import survey.adapter.FormQuestion
import survey.adapter.FormViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * fileUploader goes only to FormViewModel, and accountRepository is read only once, to build
 * account, so neither is kept as a field here.
 */
@HiltViewModel
class TurnoverReportingViewModel @Inject constructor(
    fileUploader: FileUploaderV2,
    private val turnoverRepository: TurnoverRepository,
    accountRepository: AccountRepository,
) : FormViewModel(fileUploader) {

    /**
     * Holds a string resource id and its format arguments so the text can be built without a
     * Context and resolved later by the view.
     */
    class FormattedText(
        val id: Int,
        vararg val formatArgs: Any,
    ) {

        /**
         * Spreads the stored arguments into getString; for example, a label built with one period
         * name fills that name into the resource's first placeholder.
         */
        fun format(context: Context): String =
            context.getString(id, *formatArgs)
    }

    private val reportIdentifier = MutableLiveData<TurnoverIdentifier>()
    /**
     * Each new identifier swaps the source to the repository's LiveData for that report, so
     * openReport only follows the most recently selected report.
     */
    val openReport = reportIdentifier.switchMap { turnoverRepository.getOpenReport(it) }
    val company = openReport.map { it?.company }

    // Passes on only the form questions that are turnover fields.
    private class TurnoverFieldItemsFlow(
        private val formQuestions: Flow<List<FormQuestion>>,
    ) : Flow<List<FormQuestion>> {

        /**
         * Filtering happens per emission: each list from formQuestions is passed through
         * TurnoverFieldItemsCollector before reaching the downstream collector.
         */
        override suspend fun collect(collector: FlowCollector<List<FormQuestion>>) {
            formQuestions.collect(TurnoverFieldItemsCollector(collector))
        }

        private class TurnoverFieldItemsCollector(
            private val collector: FlowCollector<List<FormQuestion>>,
        ) : FlowCollector<List<FormQuestion>> {

            override suspend fun emit(formQuestions: List<FormQuestion>) {
                collector.emit(formQuestions.filter { it.question is TurnoverField })
            }
        }
    }

    // Passes on only the form questions that are not turnover fields.
    private class NonTurnoverItemsFlow(
        private val formQuestions: Flow<List<FormQuestion>>,
    ) : Flow<List<FormQuestion>> {

        override suspend fun collect(collector: FlowCollector<List<FormQuestion>>) {
            formQuestions.collect(NonTurnoverItemsCollector(collector))
        }

        private class NonTurnoverItemsCollector(
            private val collector: FlowCollector<List<FormQuestion>>,
        ) : FlowCollector<List<FormQuestion>> {

            override suspend fun emit(formQuestions: List<FormQuestion>) {
                collector.emit(formQuestions.filter { it.question !is TurnoverField })
            }
        }
    }

    /**
     * distinctUntilChanged drops a filtered list equal to the previous one, so editing a
     * non-turnover item does not re-emit here; collection runs only while the LiveData has active
     * observers.
     */
    val turnoverFieldItems: LiveData<List<FormQuestion>> =
        TurnoverFieldItemsFlow(formQuestions)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    val nonTurnoverItems: LiveData<List<FormQuestion>> =
        NonTurnoverItemsFlow(formQuestions)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Keeps only MoneyAnswer values, in the answer map's iteration order; an edit to any other
     * answer gives an equal list, which distinctUntilChanged suppresses.
     */
    val moneyAnswers: LiveData<List<MoneyAnswer>> =
        answersLiveData
            .map { answers ->
                answers
                    .values
                    .filterIsInstance<MoneyAnswer>()
            }
            .distinctUntilChanged()

    /**
     * Holds every answer that is not a MoneyAnswer, without the duplicate suppression applied to
     * moneyAnswers.
     */
    private val surveyAnswers =
        answersLiveData
            .map { answers ->
                answers
                    .values
                    .filter { it !is MoneyAnswer }
            }

    val period = openReport.map { it?.period }
    /**
     * With no open report or no period, the placeholder is filled with an empty string instead of
     * null.
     */
    val periodLabel = period.map { FormattedText(R.string.reporting_for_period, it?.nameShort ?: "") }

    /**
     * Mirrors the account flow as LiveData scoped to this ViewModel.
     */
    val account = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)

    fun selectReport(reportId: TurnoverIdentifier, reset: Boolean) {
        // An unchanged identifier leaves the form alone unless reset is true; in that case the
        // same identifier is set again and the form state is reset anyway.
        if (reportIdentifier.value != reportId || reset) {
            reportIdentifier.value = reportId
            reset()
        }
    }

    /**
     * The getter builds a new flow on every access, each one following openReport.
     */
    override val questions: Flow<List<SurveyQuestion>>
        get() =
            openReport
                .map {
                    // Turnover fields come first, then turnover questions; for example, 2 fields
                    // and 3 questions give 5 entries in that order. A null report or scheme gives
                    // an empty list.
                    val questions = mutableListOf<SurveyQuestion>()
                    questions.addAll(it?.scheme?.turnoverFields.orEmpty())
                    questions.addAll(it?.scheme?.turnoverQuestions.orEmpty())
                    questions
                }
                .asFlow()

    fun submitReport(): LiveData<Resource<TurnoverReport>> {
        // Requires a loaded open report and a non-null answers value, since both are read with
        // non-null assertions.
        val scheme = openReport.value!!.scheme
        val period = openReport.value!!.period
        // Sends every current answer, money and survey answers alike, in the answer map's
        // iteration order.
        val answers = SurveySubmissionRequest(answers.value!!.values.toList())
        val submission = TurnoverReportSubmission(answers)
        return turnoverRepository.submitReport(scheme, period, submission)
    }

    /**
     * Checks only turnover fields and returns true when none reported an error id.
     */
    fun validateTurnoverFields(): Boolean {
        val validationErrorIds = mutableMapOf<String, Int>()
        formQuestions.value
            .forEach { formQuestion ->
                when (val question = formQuestion.question) {
                    is TurnoverField -> {
                        // Each turnover field's answer must be a MoneyAnswer; any other answer, or
                        // null, makes the cast throw.
                        val validationErrorId = question.validate(formQuestion.answer as MoneyAnswer)
                        if (validationErrorId != null) {
                            validationErrorIds[formQuestion.id] = validationErrorId
                        }
                    }
                }
            }
        // Replaces the whole error map, so errors from an earlier validateAllAnswers call are
        // cleared here.
        validationErrors.value = validationErrorIds
        return validationErrorIds.isEmpty()
    }

    /**
     * Checks every non-turnover question and returns true when none produced an error id.
     */
    fun validateAllAnswers(): Boolean {
        val validationErrorIds = mutableMapOf<String, Int>()
        formQuestions.value
            .forEach { formQuestion ->
                // Turnover fields are validated separately.
                if (formQuestion.question !is TurnoverField) {
                    // Question types not matched by a branch add no error. Each branch casts the
                    // answer to the type its question expects, and a mismatch throws.
                    when (val question = formQuestion.question) {
                        is OpenSurveyQuestion -> {
                            val validationErrorId = question.validate(formQuestion.answer as OpenSurveyAnswer)
                            if (validationErrorId != null) {
                                // Errors are keyed by form question id, so a repeated id keeps
                                // only the last error.
                                validationErrorIds[formQuestion.id] = validationErrorId
                            }
                        }
                        is SingleChoiceSurveyQuestion -> {
                            val validationErrorId = question.validate(formQuestion.answer as SingleChoiceSurveyAnswer)
                            if (validationErrorId != null) {
                                validationErrorIds[formQuestion.id] = validationErrorId
                            }
                        }
                        is MultiChoiceSurveyQuestion -> {
                            val validationErrorId = question.validate(formQuestion.answer as MultiChoiceSurveyAnswer)
                            if (validationErrorId != null) {
                                validationErrorIds[formQuestion.id] = validationErrorId
                            }
                        }
                        is StarSurveyQuestion -> {
                            val validationErrorId = question.validate(formQuestion.answer as RatingSurveyAnswer)
                            if (validationErrorId != null) {
                                validationErrorIds[formQuestion.id] = validationErrorId
                            }
                        }
                        is UploadSurveyQuestion -> {
                            val validationErrorId = question.validate(formQuestion.answer as UploadSurveyAnswer)
                            if (validationErrorId != null) {
                                validationErrorIds[formQuestion.id] = validationErrorId
                            }
                        }
                        is TurnoverField -> {
                            val validationErrorId = question.validate(formQuestion.answer as MoneyAnswer)
                            if (validationErrorId != null) {
                                validationErrorIds[formQuestion.id] = validationErrorId
                            }
                        }
                        is DateTimeQuestion -> {
                            val validationErrorId = question.validate(formQuestion.answer as DateTimeAnswer)
                            if (validationErrorId != null) {
                                validationErrorIds[formQuestion.id] = validationErrorId
                            }
                        }
                        is DateRangeQuestion -> {
                            val validationErrorId = question.validate(formQuestion.answer as DateRangeAnswer)
                            if (validationErrorId != null) {
                                validationErrorIds[formQuestion.id] = validationErrorId
                            }
                        }
                    }
                }
            }
        // Replaces the whole error map, so errors from an earlier validateTurnoverFields call are
        // cleared here.
        validationErrors.value = validationErrorIds
        return validationErrorIds.isEmpty()
    }
}
