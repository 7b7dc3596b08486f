/*
 * Inflates a survey card into a parent view and fills its two buttons and its info line from one
 * Question, that question's Survey and the signed-in Account. The constructor inflates and
 * attaches the layout, then init runs updateButtons before updateInfoText. That order matters
 * because updateButtons sets resultsPublished, which updateInfoText reads to decide whether to add
 * an inline results link. The card renders only at construction, and every user action goes out
 * through SurveyQuestionListener.
 */
package app.survey.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.util.resolveColorAttr
import com.ixretec.ixretec.util.fromHtml
import com.google.android.material.button.MaterialButton
import app.ui.hide
import app.ui.show
import datetime.DateTimeHelper

class SurveyQuestionCard(
    private val question: Question,
    root: ViewGroup,
    val context: Context,
    private val account: Account,
    val listener: SurveyQuestionListener
) {
    private val survey: Survey = question.survey
    /**
     * With attachToRoot true, inflate attaches the layout and returns root itself, so the lookups
     * below search the whole of root.
     */
    private val card: View =
        LayoutInflater.from(context).inflate(R.layout.survey_home_card, root, true)
    /**
     * The !! makes a missing view id fail with NullPointerException at construction.
     */
    private val infoText: TextView = card.findViewById(R.id.info)!!
    private val takeSurveyButton: Button = card.findViewById(R.id.take_survey_button)!!
    private val viewResultsButton: Button = card.findViewById(R.id.view_result_button)!!
    /**
     * Set only by the resultsPublic branch of updateButtons.
     */
    private var resultsPublished = false

    init {
        updateButtons()
        updateInfoText()
    }

    /**
     * Styles the whole length and returns the same mutated instance, so calls can be nested.
     */
    private fun makeBold(spannable: Spannable): Spannable {
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Copies the text into a new builder, so the argument is left unchanged.
     */
    private fun makeClickable(plainText: CharSequence): Spannable {
        val span = SpannableStringBuilder(plainText)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onViewResults()
            }

            // Overrides the default link look: primary text colour and no underline, so the link
            // blends into the info line.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resolveColorAttr(android.R.attr.textColorPrimary)
                ds.isUnderlineText = false
            }
        },0, plainText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    private fun updateButtons() {
        // Branch order decides the state. A spectator always gets the disabled notice, whatever
        // the survey's state. Otherwise, open and not completed shows "take survey". Then public
        // results show "view result", whether the survey is closed or completed. Then closed shows
        // a disabled label. The final branch covers open and completed with private results.
        if (account.rights == Account.RightsEnum.SPECTATOR) {
            // Spectators cannot take surveys; show a disabled notice instead
            takeSurveyButton.hide()
            viewResultsButton.show()
            viewResultsButton.text = context.getString(R.string.client_is_spectator_on_site)
            viewResultsButton.isEnabled = false
        } else if (!survey.isClosed && !survey.hasCompleted) {
            viewResultsButton.hide()
            takeSurveyButton.show()
            takeSurveyButton.text = context.getString(R.string.take_survey)
            takeSurveyButton.setOnClickListener { listener.onTakeSurvey() }
        } else if(survey.resultsPublic) {
            viewResultsButton.show()
            takeSurveyButton.hide()
            viewResultsButton.text = context.getString(R.string.view_result)
            (viewResultsButton as MaterialButton).setIconResource(R.drawable.ic_chart_dark)
            resultsPublished = true
            viewResultsButton.setOnClickListener { listener.onViewResults() }
        } else if (survey.isClosed) {
            viewResultsButton.show()
            takeSurveyButton.hide()
            viewResultsButton.text = context.getString(R.string.survey_closed)
            viewResultsButton.isEnabled = false
        } else {
            viewResultsButton.show()
            takeSurveyButton.hide()
            viewResultsButton.text = TextUtils.concat("✓ ",
                context.getString(R.string.filled_out))
            viewResultsButton.isEnabled = false
        }
    }

    private fun updateInfoText() {

        // questionCount picks the plural form and is also the format argument, e.g. 5 gives the "5
        // questions" form.
        var text: CharSequence = context.resources
            .getQuantityString(R.plurals.x_questions, survey.questionCount, survey.questionCount)
        // The date segment appears only when closeDate is set: a closing date while open, or a
        // bold expiry notice once closed.
        if (survey.closeDate != null) {
            text = if (!survey.isClosed) {
                val closingDateText = context.getString(R.string.closing_on,
                    DateTimeHelper.getBestDateFormat("dd MMMM HH:mm").format(survey.closeDate))
                // The closing_on string is parsed as HTML, so markup in that resource is rendered.
                TextUtils.concat(text, SpannableString(" | "), closingDateText.fromHtml())
            } else TextUtils.concat(
                text, SpannableString(" | "), makeBold(SpannableString(
                    context.getString(R.string.survey_has_expired)
                )))
        }

        // The link is added only when the button does not already open results and the question's
        // company matches the account's active company. A spectator has resultsPublished false, so
        // they can still get it. An example result: "5 questions | <closing date> | View result".
        if (!resultsPublished && question.company.id == account.activeCompany  ) {
            text = TextUtils.concat(text, SpannableString(" | "),
                makeBold(makeClickable(SpannableString(
                    context.getString(R.string.view_result)
                ))))
        }
        infoText.text = text
        // LinkMovementMethod is what lets taps on the ClickableSpan reach onClick; it is set even
        // when no link was added.
        infoText.movementMethod = LinkMovementMethod.getInstance()
    }

}
