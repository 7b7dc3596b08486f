/*
 * Loads a survey message and its submissions for the results screen as a chain of LiveData. The
 * messageId from saved state drives a forced message reload, and the message is converted to a
 * Question. Only once that load succeeds are submissions fetched for every question in the survey
 * and grouped by question id. Observers of submissionsByQuestion get nothing until the question
 * load succeeds.
 */
package com.ixretec.ixretec.ui.survey

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.mvp.Resource
import repositories.MessageRepository
import repositories.SurveyRepository

@HiltViewModel
class SurveyResultsViewModel @Inject constructor(
    private val messageRepository: MessageRepository,
    val msgTransformer: CompleteMessageTransformer,
    private val surveyRepository: SurveyRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Plain field held by the ViewModel, so it outlives configuration changes but is not written
     * to saved state.
     */
    var selectedIndex = 0

    /**
     * Reads the same "messageId" key that the navigation action puts in its arguments.
     */
    private val messageIdLiveData: LiveData<String?> = savedStateHandle
            .getLiveData("messageId")

    /**
     * Each new id reloads the message with reload = true, and a null id throws here.
     */
    private val completeMessageLiveData: LiveData<Resource<CompleteMessage>> =
            messageIdLiveData.switchMap { messageRepository.loadMessage(it!!, reload = true) }

    val questionResource: LiveData<Resource<Question>> = completeMessageLiveData.map {
        // The transformed message must be a Question or the cast throws.
        val data = it.data?.let { message -> msgTransformer.fromCompleteMessage(message) as Question }
        when (it.status) {
            // SUCCESS requires non-null data, and the error branch requires a non-null error.
            // Loading and error keep any partial data.
            Resource.Status.SUCCESS -> Resource.successResource(data!!)
            Resource.Status.LOADING -> Resource.loadingResource(data)
            else -> Resource.errorResource(it.error!!, data)
        }
    }

    /**
     * Any status other than success returns a MutableLiveData that never emits, so no submissions
     * state appears while the question is loading or has failed.
     */
    private val submissionsResource = questionResource.switchMap {
        val data = it.data
        if (data == null || it.status != Resource.Status.SUCCESS) {
            MutableLiveData()
        } else {
            surveyRepository.loadQuestionSubmissions(
                    message = data,
                    questionIds = data.survey.questions.map { question -> question.id!! },
                    forceRefresh = true
            )
        }
    }

    val submissionsByQuestion = submissionsResource.map {
        // Example: submissions for questions q1, q1 and q2 become {q1: two items, q2: one item}.
        // Missing data gives an empty map.
        val data: Map<String, List<QuestionSubmissions>> =
                it.data?.groupBy(QuestionSubmissions::questionId)
                        ?: HashMap()
        when (it.status) {
            Resource.Status.SUCCESS -> Resource.successResource(data)
            Resource.Status.LOADING -> Resource.loadingResource(data)
            // An error status requires a non-null error.
            Resource.Status.ERROR -> Resource.errorResource(it.error!!, data)
        }
    }
}
