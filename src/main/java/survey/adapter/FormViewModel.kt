/*
 * Keeps a form's answers keyed by question id and combines them with the subclass's questions and
 * per-question error codes into a list of FormQuestion. Every typed setter builds a fresh answer
 * with SurveyAnswer.createInstance and passes it to putAnswer, which replaces the whole map so
 * formQuestions recombines. validateAnswers writes validationErrors, which feeds the same
 * combination. Subclasses supply questions, can load saved answers through setAnswers, and call
 * uploadAnswers to send pending files first.
 */
package survey.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.download.FileUploaderV2
import com.ixretec.ixretec.api.model.DateRangeAnswer
import com.ixretec.ixretec.api.model.DateRangeAnswerValue
import com.ixretec.ixretec.api.model.DateRangeQuestion
import com.ixretec.ixretec.api.model.DateTimeAnswer
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MoneyAnswerValue
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import fileselect.SelectedFile
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

abstract class FormViewModel(
    private val fileUploaderV2: FileUploaderV2,
) :
    ViewModel() {

    /**
     * Replaced with a new map on each change rather than mutated in place.
     */
    private val answersFlow: MutableStateFlow<Map<String, SurveyAnswer>> =
        MutableStateFlow(emptyMap())
    val answers: StateFlow<Map<String, SurveyAnswer>> = answersFlow.asStateFlow()

    val answersLiveData: LiveData<Map<String, SurveyAnswer>> =
        answers.asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds the Int returned by each question's validate, keyed by question id.
     */
    protected val validationErrors: MutableStateFlow<Map<String, Int>> =
        MutableStateFlow(emptyMap())

    /**
     * Lazy because questions is abstract and is only ready after the subclass finishes
     * initialising. Questions without a stored answer get a default from createInstance that is
     * never put in the map. With SharingStarted.Lazily the value stays an empty list until the
     * first collector arrives.
     */
    private val formQuestionsLazy = lazy {
        combine(answersFlow, questions.distinctUntilChanged(), validationErrors) { a, q, e ->
            q.map {
                // Throws if a question has a null id.
                FormQuestion(
                    it.id!!, it, a[it.id] ?: SurveyAnswer.createInstance(it), e[it.id]
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    }

    val formQuestions by formQuestionsLazy

    init {
        reset()
    }

    /**
     * Carries over the id of the answer already stored for this question, so replacing an answer
     * keeps its id. With no earlier answer, the id becomes null.
     */
    private fun putAnswer(answer: SurveyAnswer) {
        val previousAnswers = answers.value
        val currentAnswer = previousAnswers[answer.questionId]
        answer.id = currentAnswer?.id
        val newMap = previousAnswers.toMutableMap()
        newMap[answer.questionId] = answer
        answersFlow.value = newMap
    }

    fun setOpenAnswer(question: OpenSurveyQuestion, rawAnswer: String) {
        val answer = SurveyAnswer.createInstance(question) as OpenSurveyAnswer
        answer.answer = rawAnswer
        putAnswer(answer)
    }

    fun setTurnoverAnswer(
        question: TurnoverField,
        rawAnswer: Number,
        formattedAnswer: String
    ) {
        val answer = SurveyAnswer.createInstance(question) as MoneyAnswer
        // The raw number is stored as its toString, so 1500 becomes "1500", beside the formatted
        // text.
        answer.answer = MoneyAnswerValue("", question.currency, formattedAnswer, rawAnswer.toString())
        putAnswer(answer)
    }

    fun setUploadAnswer(
        question: UploadSurveyQuestion, rawAnswer: List<SelectedFile> = emptyList(),
        alreadySaved: List<File> = emptyList()
    ) {
        val answer = SurveyAnswer.createInstance(question) as UploadSurveyAnswer
        // Files still to upload and files already saved are kept apart; both default to empty.
        answer.setFilesToUpload(rawAnswer)
        answer.answers = alreadySaved
        putAnswer(answer)
    }

    fun setSingleChoiceAnswer(
        question: SingleChoiceSurveyQuestion,
        rawAnswer: Int, otherAnswer: String?
    ) {
        val answer = SurveyAnswer.createInstance(question) as SingleChoiceSurveyAnswer
        answer.answer = rawAnswer
        answer.otherOptionValue = otherAnswer
        putAnswer(answer)
    }

    fun setMultiChoiceAnswer(
        question: MultiChoiceSurveyQuestion,
        rawAnswer: Set<Int>,
        otherAnswer: String?
    ) {
        val answer = SurveyAnswer.createInstance(question) as MultiChoiceSurveyAnswer
        // The list order follows the set's iteration order.
        answer.answers = rawAnswer.toMutableList()
        answer.otherOptionValue = otherAnswer
        putAnswer(answer)
    }

    fun setStarAnswer(question: StarSurveyQuestion, rawAnswer: Map<Int, RowAnswer>) {
        val answer = SurveyAnswer.createInstance(question) as RatingSurveyAnswer
        // Only the map's values are kept; the keys are dropped.
        answer.answers = rawAnswer.values.toMutableList()
        putAnswer(answer)
    }

    fun setDateTimeAnswer(question: DateTimeQuestion, rawAnswer: Date?) {
        val answer = SurveyAnswer.createInstance(question) as DateTimeAnswer
        answer.answer = rawAnswer
        putAnswer(answer)
    }

    fun setDateRangeAnswer(
        question: DateRangeQuestion,
        rawAnswer: DateRangeInput
    ) {
        val answer = SurveyAnswer.createInstance(question) as DateRangeAnswer
        // A range counts as answered only when both ends are set; with one end missing the answer
        // is null.
        answer.answer =
            if (rawAnswer.start != null && rawAnswer.end != null)
                DateRangeAnswerValue(
                    rawAnswer.start,
                    rawAnswer.end
                )
            else null
        putAnswer(answer)
    }

    var isSubmitting = false

    /**
     * Clears answers and isSubmitting but leaves validationErrors unchanged.
     */
    fun reset() {
        answersFlow.value = emptyMap()
        isSubmitting = false
    }

    /**
     * Works on the current snapshot of formQuestions and uploads one file at a time. The first
     * failed upload throws, so later questions are not processed, while answers for earlier
     * questions have already been replaced.
     */
    protected suspend fun uploadAnswers(companyId: String) {
        formQuestions.value.forEach {
            when (val question = it.question) {
                is UploadSurveyQuestion -> {
                    val answer = it.answer as UploadSurveyAnswer
                    val filesToUpload = answer.getFilesToUpload().toMutableList()
                    val answers = mutableListOf<File>()
                    for (file in filesToUpload) {
                        val uploadedFile = fileUploaderV2.upload(file, companyId)
                        // A null result or a result without a file ends the upload with an
                        // IOException. Files uploaded earlier for the same question are then not
                        // recorded.
                        uploadedFile?.file?.let { answers.add(it) }
                            ?: throw IOException("Error uploading file")
                    }
                    // After this call the answer's saved files are exactly the ones uploaded in
                    // this loop; each of its files carries its saved file, so it is not uploaded again.
                    setUploadAnswer(
                        question, filesToUpload.zip(answers) { file, saved -> file.copy(existingFile = saved) }, answers
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Replaces all answers. If two answers share a question id, the later one wins, and their ids
     * are kept as given.
     */
    protected fun setAnswers(answers: List<SurveyAnswer>) {
        val map = mutableMapOf<String, SurveyAnswer>()
        answers.forEach {
            map[it.questionId] = it
        }
        answersFlow.value = map
    }

    abstract val questions: Flow<List<SurveyQuestion>>

    /**
     * Returns true when no question reports an error. Types not listed here never add one. If
     * formQuestions has not been collected yet, its value is empty and this returns true.
     */
    fun validateAnswers(): Boolean {
        val errors = mutableMapOf<String, Int>()
        formQuestions.value.forEach { formQuestion ->
            val question = formQuestion.question
            val answer = formQuestion.answer
            val error = when (question) {
                is OpenSurveyQuestion -> question.validate(answer as OpenSurveyAnswer)
                is SingleChoiceSurveyQuestion -> question.validate(answer as SingleChoiceSurveyAnswer)
                is MultiChoiceSurveyQuestion -> question.validate(answer as MultiChoiceSurveyAnswer)
                is StarSurveyQuestion -> question.validate(answer as RatingSurveyAnswer)
                is UploadSurveyQuestion -> question.validate(answer as UploadSurveyAnswer)
                is TurnoverField -> question.validate(answer as MoneyAnswer)
                is DateTimeQuestion -> question.validate(answer as DateTimeAnswer)
                is DateRangeQuestion -> question.validate(answer as DateRangeAnswer)
                else -> null
            }
            if (error != null) {
                errors[formQuestion.id] = error
            }
        }
        // Errors from an earlier run are dropped, and formQuestions re-emits carrying the new
        // codes.
        validationErrors.value = errors
        return errors.isEmpty()
    }
}
