/*
 * Backs a survey-filling form: the message id held in saved state loads a message, which is
 * converted into a question resource and then its survey. The survey's question list sets the
 * stepper's total, and the survey together with the current account feeds the privacy notice.
 * Submission packages the collected answers with the loaded question and passes them to the survey
 * repository.
 */
package com.ixretec.ixretec.ui.survey

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.download.FileUploaderV2
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveySubmissionRequest
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessagesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import repositories.AccountRepository
import repositories.MessageRepository
import repositories.SurveyRepository
import survey.adapter.FormViewModel

@HiltViewModel
class SurveySubmitViewModel @Inject constructor(
    fileUploader: FileUploaderV2,
    private val messageRepository: MessageRepository,
    private val msgTransformer: CompleteMessageTransformer,
    private val surveyRepository: SurveyRepository,
    accountRepository: AccountRepository,
    savedStateHandle: SavedStateHandle
) : FormViewModel(fileUploader) {
    private val messageId = savedStateHandle.getLiveData<String>("messageId")
    private val account = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
    private val company = accountRepository.activeCompanyFlow
    val companyId = company.mapNotNull { it?.id }.asLiveData(viewModelScope.coroutineContext)
    /**
     * Each new messageId switches to a fresh load, and a null id in saved state throws at the !!.
     */
    private val messageResource = messageId.switchMap {
        messageRepository.loadMessage(
            it!!,
            true
        )
    }
    /**
     * Keeps the message's status while converting its data into a Question; SUCCESS needs data to
     * be present and any other non-loading status needs an error, or the !! throws.
     */
    val questionResource: LiveData<Resource<Question>> = messageResource.map {
        val question= it.data?.let { message -> msgTransformer.fromCompleteMessage(message) as Question }
        when (it.status) {
            Resource.Status.SUCCESS -> Resource.successResource(question!!)
            Resource.Status.LOADING -> Resource.loadingResource(question)
            else -> Resource.errorResource(it.error!!, question)
        }
    }
    private val survey = questionResource.map(QuestionToSurveyMapper)

    val formQuestionsLiveData = formQuestions.asLiveData(viewModelScope.coroutineContext)


    data class FormStepper(val current: Int, val total: Int)

    /**
     * Index of the current step, set by callers; with five questions and a signal of 2, the
     * stepper emits FormStepper(2, 5).
     */
    val stepSignal = MutableStateFlow(0)
    val stepper = combine(questions, stepSignal) { questions, signal ->
        FormStepper(signal, questions.size)
    }
    /**
     * Recomputed whenever the survey or the account changes, using SurveyAccountPredicate to
     * decide the value.
     */
    val privacyNotice =
        MessagesViewModel.CombinedLiveData(
            survey,
            account,
            SurveyAccountPredicate
        )

    /**
     * Call only after questionResource holds data, since both !! throw otherwise; the answers go
     * in the iteration order of the answers map's values.
     */
    fun submitSurvey(): LiveData<Resource<SurveySubmission>> {
        val req = SurveySubmissionRequest(answers.value.values.toList()) // TODO check if answers() saved is null
        val message = questionResource.value!!.data!!
        return surveyRepository.saveSurveySubmission(message, req)
    }

    /**
     * Builds a new flow on every access; a null survey yields an empty list, so the stepper total
     * stays 0 until the survey loads.
     */
    override val questions: Flow<List<SurveyQuestion>> get() {
        return survey.asFlow().distinctUntilChanged().map { it?.questions ?: listOf() }
    }
}
