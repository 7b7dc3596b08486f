/*
 * Pairs a survey question with its current answer and an optional error code, and supplies
 * list-diffing hooks. Identity compares only id, content uses data-class equality, and the change
 * payload is a Bundle holding just the answer or error that differs.
 */
package survey.adapter

import android.os.Bundle
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges

data class FormQuestion(
    val id: String,
    val question: SurveyQuestion,
    val answer: SurveyAnswer,
    val error: Int?
) : ContentComparableChanges {
    override fun getChangePayload(o: ContentComparable): Any? {
        return Bundle().apply {
            if (o is FormQuestion && o.answer != answer) {
                putSerializable("answer", o.answer)
            }
            if (o is FormQuestion && o.error != error) {
                // A cleared error (null) is sent as 0.
                putInt("error", o.error ?: 0 )
            }
        }.takeIf {
            // Returns null when neither field changed, so an empty Bundle is never handed out.
            it.size() != 0
        }
    }

    companion object {}

    override fun areIdsEqual(o: ContentComparable): Boolean {
        return o is FormQuestion && o.id == id
    }

    override fun areContentsEqual(o: ContentComparable): Boolean {
        return o == this
    }
}
