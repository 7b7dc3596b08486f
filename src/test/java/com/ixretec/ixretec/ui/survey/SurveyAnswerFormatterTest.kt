/*
 * Checks how SurveyAnswerFormatter.bindAnswer writes a stored answer into a TextView for open,
 * single-choice and multi-choice questions. The en-rUS qualifier fixes the locale, so digit
 * grouping and the decimal separator are predictable. Each case binds into a fresh TextView
 * through the text helper and compares the resulting string.
 */
package com.ixretec.ixretec.ui.survey

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyOption
import com.ixretec.ixretec.api.model.SurveyQuestionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class SurveyAnswerFormatterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a new TextView on each call, applies the binding and returns its text, so nothing
     * carries over between cases.
     */
    private fun text(bind: (TextView) -> Unit): String = TextView(context).also(bind).text.toString()

    @Test
    fun answersShowAsNumberOptionOrOtherText() {
        // Answers refer to these option ids, 1 and 2, not to positions in the list.
        val options = mutableListOf(SurveyOption(1, "Alpha"), SurveyOption(2, "Beta"))
        val numeric = OpenSurveyQuestion(questionType = SurveyQuestionType.OPENSURVEYQUESTION, question = "How many?",
            format = OpenSurveyQuestion.Format.NUMERIC)
        val open = OpenSurveyQuestion(questionType = SurveyQuestionType.OPENSURVEYQUESTION, question = "Why?",
            format = OpenSurveyQuestion.Format.SHORT_TEXT)
        val single = SingleChoiceSurveyQuestion(questionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
            question = "Pick one", options = emptyList(), optionObjects = options)
        val multi = MultiChoiceSurveyQuestion(null, SurveyQuestionType.MULTICHOICESURVEYQUESTION, "Pick any", null,
            options = mutableListOf(), optionObjects = options, otherOptionEnabled = true)

        fun openAnswer(text: String) = OpenSurveyAnswer(questionType = SurveyQuestionType.OPENSURVEYQUESTION, questionId = "1", answer = text)
        // A numeric answer is formatted for the locale: "1234" gains a grouping comma, while
        // "12.5" keeps its decimal point.
        assertEquals("1,234", text { SurveyAnswerFormatter.bindAnswer(context, numeric, openAnswer("1234"), it) })
        assertEquals("12.5", text { SurveyAnswerFormatter.bindAnswer(context, numeric, openAnswer("12.5"), it) })
        // HTML entities in a text answer are decoded, so "&amp;" shows as "&".
        assertEquals("Fish & chips", text { SurveyAnswerFormatter.bindAnswer(context, open, openAnswer("Fish &amp; chips"), it) })

        fun singleAnswer(other: String?) = SingleChoiceSurveyAnswer(questionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
            questionId = "2", answer = 2, otherOptionValue = other)
        // answer = 2 selects the option whose id is 2, "Beta".
        assertEquals("Beta", text { SurveyAnswerFormatter.bindAnswer(context, single, singleAnswer(null), it) })
        // Text typed for the "other" option wins over the chosen option.
        assertEquals("Mine", text { SurveyAnswerFormatter.bindAnswer(context, single, singleAnswer("Mine"), it) })

        val multiAnswer = MultiChoiceSurveyAnswer(questionType = SurveyQuestionType.MULTICHOICESURVEYQUESTION, questionId = "3",
            answers = mutableListOf(1, 9999), otherOptionValue = "Gamma")
        // Id 9999 matches no option and is left out. The other text follows the matched "Alpha",
        // separated by a comma and a space.
        assertEquals("Alpha, Gamma", text { SurveyAnswerFormatter.bindAnswer(context, multi, multiAnswer, it) })
    }
}
