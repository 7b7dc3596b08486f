/*
 * Writes a readable form of one survey answer into a TextView, choosing the rendering by the
 * runtime type of the answer. The question is cast to the matching question type, so the caller
 * must pass a question of the same kind as the answer or the cast throws. Choice answers are
 * resolved to display values through the question's option list. Uploads become tappable file
 * links, while money, dates and date ranges go through their own formatters.
 */
package com.ixretec.ixretec.ui.survey

import com.ixretec.ixretec.util.fromHtml

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.filelinks.buildFileLinks
import com.ixretec.ixretec.api.model.DateRangeAnswer
import com.ixretec.ixretec.api.model.DateTimeAnswer
import com.ixretec.ixretec.api.model.DateTimeQuestion
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.OpenSurveyQuestion
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import datetime.DateTimeHelper
import java.text.NumberFormat
import java.text.ParsePosition

/**
 * Singleton Formatter class to display a written answer to a survey question to the user, depending
 * on the Object Type of [SurveyAnswer]
 */
object SurveyAnswerFormatter {

    fun bindAnswer(
        context: Context,
        question: SurveyQuestion,
        answer: SurveyAnswer,
        textView: TextView
    ) {

        // The format uses the default locale and is created again on every bind.
        val numberFormat = NumberFormat.getInstance()

        // This when is a statement without an else, so an answer type not matched below leaves the
        // view's text untouched. Null money, date and range answers also leave the text as it was.
        when (answer) {
            is OpenSurveyAnswer -> {
                // A null answer sets the text to null in both branches, and formats other than
                // NUMERIC render the text as HTML.
                textView.text = when ((question as OpenSurveyQuestion).format) {
                    OpenSurveyQuestion.Format.NUMERIC -> answer.answer?.run {
                        // The fraction is kept, so "12.5" stays 12.5.
                        // "1234" is shown as "1,234" in an English locale. Blank text gives an
                        // empty view, and unparseable text is shown as entered.
                        if (isBlank()) "" else numberFormat.parse(this, ParsePosition(0))?.let(numberFormat::format) ?: this
                    }
                    else -> answer.answer?.fromHtml()
                }
            }
            is SingleChoiceSurveyAnswer -> {
                // A non-null otherOptionValue wins. Otherwise the chosen id is looked up among the
                // options, which must be non-null or this throws, and an id with no matching
                // option sets the text to null.
                textView.text = answer.otherOptionValue ?: (question as SingleChoiceSurveyQuestion)
                        .optionObjects!!
                        .firstOrNull { option -> option.id == answer.answer }
                        ?.value
            }
            is MultiChoiceSurveyAnswer -> {
                // OTHER_INDEX marks the free-text "other" option
                textView.text = answer.answers.map {
                    // Example: an option id whose option value is "Red", followed by OTHER_INDEX
                    // with other text "Blue", is shown as "Red, Blue".
                    if (it == SurveyAdapter.OTHER_INDEX) {
                        answer.otherOptionValue
                    } else {
                        (question as MultiChoiceSurveyQuestion)
                                .optionObjects
                                .firstOrNull { option -> option.id == it }
                                ?.value
                    }
                }.joinToString(", ")
            }
            is UploadSurveyAnswer -> {
                // The files from getFilesToUpload become link spans, and the movement method set
                // just after is what makes them respond to taps.
                textView.text = buildFileLinks {
                    context { context }
                    links { answer.getFilesToUpload() }
                }
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            is MoneyAnswer -> {
                answer.answer?.let {
                    textView.text = it.formattedValue
                }
            }
            is DateTimeAnswer -> {
                // The pattern comes from the question's dateFormat through getBestDateFormat and
                // is then applied to the stored value.
                answer.answer?.let {
                    textView.text = DateTimeHelper
                            .getBestDateFormat((question as DateTimeQuestion).dateFormat)
                            .format(it)
                }
            }
            is DateRangeAnswer -> {
                answer.answer?.let {
                    // Both ends of the range go to the shared range formatter together with the
                    // context.
                    textView.text = DateTimeHelper.formatDateRange(
                            context,
                            it.startDate,
                            it.endDate
                    )
                }
            }
        }
    }
}
