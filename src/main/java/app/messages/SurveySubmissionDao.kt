/*
 * Replaces the cached survey submissions and their answers. Each typed answer is flattened into
 * one CompleteSurveyAnswer row that carries the common fields plus the one column for its type.
 * saveSubmissions wipes both tables first, so the cache holds exactly the list given. Reads return
 * LiveData of submissions per message or per question.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.RatingSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.db.CompleteSurveyAnswer
import com.ixretec.ixretec.db.QuestionSubmissions

@Dao
abstract class SurveySubmissionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSurveySubmissions(submissions: List<SurveySubmission>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCompleteAnswers(answers: List<CompleteSurveyAnswer>)

    /**
     * The clear and every insert share one transaction, so an exception anywhere rolls the clear
     * back too.
     */
    @Transaction
    open fun saveSubmissions(submissions:List<SurveySubmission>) {
        clearSurveyData()
        insertSurveySubmissions(submissions)
        for(s in submissions) {
            val answers = s.answers.map {
                // The !! on id or submissionId throws for an answer missing either value, which
                // aborts the whole save.
                val answer = CompleteSurveyAnswer(it.id!!, it.questionType, it.answerType, it.questionId, it.submissionId!!)
                // Each type fills only its own column; other_answer is shared by single and multi
                // choice. An answer of any type not listed keeps only the common fields.
                when(it) {
                    is OpenSurveyAnswer -> {
                        answer.open_answer = it.answer
                    }
                    is SingleChoiceSurveyAnswer -> {
                        answer.single_answer = it.answer
                        answer.other_answer = it.otherOptionValue
                    }
                    is MultiChoiceSurveyAnswer -> {
                        answer.multi_answer = it.answers
                        answer.other_answer = it.otherOptionValue
                    }
                    is RatingSurveyAnswer -> {
                        answer.rating_answer = it.answers
                    }
                    is UploadSurveyAnswer -> {
                        answer.upload_answer = it.answers
                    }
                }
                answer
            }
            // One batch insert per submission; a submission with no answers inserts an empty list.
            insertCompleteAnswers(answers)
        }

    }

    @Transaction
    open fun clearSurveyData() {
        clearSurveySubmissions()
        clearSurveyAnswers()
    }

    @Query("DELETE FROM survey_submission")
    protected abstract fun clearSurveySubmissions()

    @Query("DELETE FROM survey_answers")
    protected abstract fun clearSurveyAnswers()

    @Transaction
    @Query("SELECT * FROM survey_submission WHERE parent_id = :messageId ORDER BY timestamp ASC")
    abstract fun getSubmissionsForMessage(messageId:String): LiveData<List<SurveySubmission>>

    /**
     * The LEFT JOIN keeps questions with no matching submission, with null submission columns.
     * SQLite sorts those nulls first in ascending order.
     */
    @Transaction
    @Query("SELECT * FROM survey_question LEFT JOIN survey_submission ON survey_question.submissionId IS survey_submission.id WHERE survey_question.id IN (:questionIds) ORDER BY survey_submission.timestamp ASC")
    abstract fun getQuestionSubmissions(questionIds:List<String>): LiveData<List<QuestionSubmissions>>
}
