/*
 * Renders a list of form questions in a RecyclerView, one holder per question kind: open text,
 * single choice, multi choice, file upload, star rating, money, turnover, date and date range. The
 * view type is the question type's ordinal, and onCreateViewHolder maps it back to a holder and
 * layout; showAsSurvey picks between two layout sets and decides whether title and explanation
 * move into the input's hint and helper text. Each holder wires its listeners once, when it is
 * created. At event time those listeners look up the current item through adapterPosition and
 * report user input to answerListener. bind rebuilds a holder's views for a question and ends by
 * calling bindAnswer, which pushes the stored answer into the views; a Bundle payload with
 * "answer" or "error" lets a change reach bindAnswer or showError alone, without rebuilding the
 * option views or the upload picker.
 */
package survey.adapter

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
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
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyOption
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.UploadSurveyAnswer
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.util.MoneyFormatter
import com.ixretec.ixretec.view.datetime.DateTimePickerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fileselect.SelectedFile
import widget.OptionRadioButton
import java.math.BigDecimal
import java.text.ParseException
import kotlin.math.abs
import app.ui.appendRequiredMarker
import app.ui.hide
import app.ui.show

/**
 * Adapter whose answerListener receives every answer the user enters; fragmentManager is passed to
 * upload holders to host their file picker fragments; showAsSurvey selects the survey layouts
 * (true) or the plain form layouts (false).
 */
class SurveyQuestionAdapter(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val answerListener: AnswerHandler,
    private val showAsSurvey: Boolean = true
) : ContentAdapter<FormQuestion, SurveyQuestionAdapter.QuestionViewHolder>(context) {

    /**
     * Optional callback, invoked only after the upload picker reports a new file selection, right
     * after the answer is passed to answerListener.
     */
    var onChanged: (() -> Unit)? = null

    /**
     * Gives holders a hook when their view is recycled; the base recycle() does nothing and none
     * of the holders here override it.
     */
    override fun onViewRecycled(holder: QuestionViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    /**
     * viewType is the SurveyQuestionType ordinal produced by getItemViewType, so
     * values()[viewType] recovers the type; adding a type to that enum needs a branch here, since
     * the when must be exhaustive.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (SurveyQuestionType.values()[viewType]) {
        SurveyQuestionType.OPENSURVEYQUESTION -> {
            OpenTextViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(if (showAsSurvey) R.layout.survey_question_open_question else R.layout.question_open_question, parent, false)
            )
        }
        SurveyQuestionType.SINGLECHOICESURVEYQUESTION -> {
            SingleChoiceViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        if (showAsSurvey) R.layout.survey_question_singlechoice_question else R.layout.question_singlechoice_question,
                        parent,
                        false
                    )
            )
        }
        SurveyQuestionType.MULTICHOICESURVEYQUESTION -> {
            MultiChoiceViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(if (showAsSurvey) R.layout.survey_question_multiple_question else R.layout.question_multichoice, parent, false)
            )
        }
        SurveyQuestionType.UPLOADSURVEYQUESTION -> {
            UploadViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(if (showAsSurvey) R.layout.survey_question_upload_question else R.layout.question_upload, parent, false),
                fragmentManager
            )
        }
        SurveyQuestionType.STARSURVEYQUESTION -> {
            StarRatingViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(if (showAsSurvey) R.layout.survey_question_rating_question else R.layout.question_rating_question, parent, false)
            )
        }
        // Money questions use the plain open-question layout in both modes, so MoneyViewHolder
        // finds textInput and textInputLayout there.
        SurveyQuestionType.MONEYQUESTION -> {
            MoneyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.question_open_question, parent, false)
            )
        }
        // The choice is reversed compared with the other kinds: survey mode gets the open-question
        // layout and form mode gets the turnover layout; TurnoverViewHolder.bind requires vatText
        // and textInputLayout (with !!), so whichever layout is inflated must contain them.
        SurveyQuestionType.TURNOVERFIELD -> {
            TurnoverViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(if (showAsSurvey) R.layout.question_open_question else R.layout.turnover_question, parent, false)
            )
        }
        SurveyQuestionType.DATE_TIME_QUESTION -> {
            DateTimeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.question_date_time, parent, false)
            )
        }
        SurveyQuestionType.DATE_RANGE_QUESTION -> {
            DateRangeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.question_date_range, parent, false)
            )
        }
    }

    /**
     * Returns the question type's ordinal; onCreateViewHolder decodes it with values()[viewType],
     * so the two must stay in step.
     */
    override fun getItemViewType(position: Int) = getItem(position).question.questionType.ordinal

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        getItem(position).apply { holder.bind(this) }
    }

    /**
     * With no payload the holder is fully rebound; otherwise only the first payload is read, and
     * it must be a Bundle, since it is cast without a check.
     */
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            with(payloads[0] as Bundle) {
                // "answer" carries a serialized SurveyAnswer for bindAnswer, and "error" a string
                // resource id for showError, where 0 clears the error; either key, both or neither
                // may be present.
                if (containsKey("answer")) {
                    holder.bindAnswer(getSerializable("answer") as SurveyAnswer)
                }
                if (containsKey("error")) {
                    holder.showError(getInt("error"))
                }
            }
        }
    }

    /**
     * Base holder: bind fills the shared header views, which are all optional except the error
     * view, and subclasses call super.bind first and then build their own input views.
     */
    abstract inner class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(question: FormQuestion) {
            itemView.findViewById<TextView>(R.id.questionNumber)?.apply {
                // Numbering follows the adapter position, not any id in the question: position 0
                // shows as question 1.
                text = context.getString(R.string.question_nr, adapterPosition + 1)
            }
            itemView.findViewById<TextView>(R.id.questionTitle)?.apply {
                text = question.question.question
                if (question.question.isRequired) {
                    // Required questions get an asterisk appended to their title, for example
                    // "Age" becomes "Age*".
                    text = "${question.question.question}*"
                }
            }
            itemView.findViewById<TextView>(R.id.questionExplanation)?.apply {
                if (question.question.explanation != null) {
                    visibility = View.VISIBLE
                    text = question.question.explanation
                } else {
                    visibility = View.GONE
                }
            }
            itemView.findViewById<TextView>(R.id.questionSubtitle)?.apply {
                // The info icon is set on every bind, but the subtitle is made visible only when
                // findTitleRes has a string for this question kind.
                val iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_info_outline)!!
                setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
                findTitleRes(question)?.let {
                    this.show()
                    text = context.getString(it)
                }
            }
            // Every layout must contain an R.id.error view, since it is looked up with !!; it is
            // tagged with the question id.
            itemView.findViewById<View>(R.id.error)!!.apply {
                tag = question.id
            }
            // A null error on the question counts as 0, which showError treats as "no error".
            showError(question.error ?: 0)
        }

        open fun recycle() {}

        abstract fun bindAnswer(answer: SurveyAnswer)

        /**
         * error is a string resource id; 0 clears and hides the error text, and any other value
         * shows that string.
         */
        open fun showError(error: Int) {
            itemView.findViewById<TextView>(R.id.error)!!.apply {
                if (error == 0) {
                    text = null
                    this.hide()
                } else {
                    this.show()
                    text = context.getString(error)
                }
            }
        }
    }


    /**
     * Free-text answer; the TextWatcher reports every text change as an OpenAnswer for the item at
     * the holder's current position.
     */
    inner class OpenTextViewHolder(itemView: View) : QuestionViewHolder(itemView) {

        private val inputLayout = itemView.findViewById<TextInputLayout>(R.id.textInputLayout)!!
        private val input = itemView.findViewById<TextInputEditText>(R.id.textInput)!!

        init {
            // Losing focus hides the soft keyboard for the window of the view that lost it.
            input.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onFocusChanged(v, hasFocus)
            }

            val watcher = object : TextWatcher {
                // This also fires for text set by bindAnswer, which is why bindAnswer sets text
                // only when it differs.
                override fun afterTextChanged(s: Editable?) {
                    getItem(adapterPosition)?.apply {
                        answerListener.onTextAnswer(this, OpenAnswer(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            input.addTextChangedListener(watcher)
        }

        private fun onFocusChanged(v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                hideKeyboard(v)
            }
        }

        private fun hideKeyboard(v: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val openAnswer = question.answer as OpenSurveyAnswer
            val openQuestion = question.question as OpenSurveyQuestion

            // Tags the input with the question id under the R.id.error key, as the other holders
            // do with their input containers.
            input.setTag(R.id.error, question.id)
            when (openQuestion.format) {
                // Numeric answers turn the character counter off; the two text formats turn it on
                // and allow several lines.
                OpenSurveyQuestion.Format.NUMERIC -> {
                    input.inputType = InputType.TYPE_CLASS_NUMBER
                    inputLayout.isCounterEnabled = false
                }
                OpenSurveyQuestion.Format.LONG_TEXT -> {
                    input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
                    input.isSingleLine = false
                    inputLayout.isCounterEnabled = true
                }
                OpenSurveyQuestion.Format.SHORT_TEXT -> {
                    input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                    input.isSingleLine = false
                    inputLayout.isCounterEnabled = true
                }
                else -> {
                }
            }
            // The answer is bound after inputType is set, so the text goes into an already
            // configured field.
            bindAnswer(question.answer)

            // In form mode the title and explanation views are hidden and their text moves into
            // the TextInputLayout hint and helper text, with the required marker appended to the
            // layout.
            if (!showAsSurvey) {
                itemView.findViewById<View>(R.id.questionTitle)!!.apply { this.hide() }
                itemView.findViewById<View>(R.id.questionExplanation)!!.apply { this.hide() }
                inputLayout.hint = question.question.question
                inputLayout.helperText = question.question.explanation
                if (question.question.isRequired) {
                    inputLayout.appendRequiredMarker()
                }
            }

        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is OpenSurveyAnswer) {
                val textInput = itemView.findViewById<TextInputEditText>(R.id.textInput)!!
                // A null answer counts as empty text; for example, stored "abc" with "abc" already
                // in the field sets nothing, so the watcher does not fire again and the cursor
                // stays put.
                if ((answer.answer ?: "") != textInput.text.toString()) {
                    textInput.setText(answer.answer)
                }
            }
        }

        /**
         * Shows the error on the TextInputLayout instead of the shared error TextView used by the
         * base class.
         */
        override fun showError(error: Int) {
            if (error != 0) {
                inputLayout.error = inputLayout.context.getString(error)
            } else {
                inputLayout.error = null
            }
        }
    }

    /**
     * Single choice rendered as a RadioGroup rebuilt on each bind, plus a free-text field for the
     * "other" option whose option id is 9999.
     */
    inner class SingleChoiceViewHolder(itemView: View) : QuestionViewHolder(itemView) {

        private val radioGroup = itemView.findViewById<RadioGroup>(R.id.radioGroup)!!
        private val otherAnswer = itemView.findViewById<EditText>(R.id.otherAnswer)!!

        init {
            // Making the group focusable lets onOptionSelected move focus onto it, away from the
            // other-answer field.
            radioGroup.isFocusable = true
            radioGroup.isFocusableInTouchMode = true
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                onOptionSelected(group, checkedId)
            }

            // Blank text is not reported, so clearing the field leaves the stored other text as it
            // was.
            otherAnswer.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Add answer only if the user has typed something not blank.
                    if (s != null && !s.isBlank()) {
                        getItem(adapterPosition)?.apply {
                            answerListener.onRadioAnswer(this, RadioButtonInput(9999, s.toString()))
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // If the user changes the text ensure the radio button is checked
                    if (s != null && !s.isBlank()) {
                        // 9999 is the id of the "other" option
                        val other = radioGroup.findViewWithTag<RadioButton>(9999)
                        // Checking the other button runs onOptionSelected first, which reports id
                        // 9999 with no text; afterTextChanged then reports 9999 with the typed
                        // text, so the text comes last.
                        radioGroup.check(other.id)
                    }
                }
            })
        }

        /**
         * The checked button's tag holds the option id; the view id is only the value built by
         * optionViewId.
         */
        private fun onOptionSelected(group: RadioGroup, checkedId: Int) {
            val id = group.findViewById<RadioButton>(checkedId)!!.tag
            // Picking a regular option moves focus to the group and out of the other-answer field;
            // picking the other option leaves focus where it is, so typing can continue.
            if (id != 9999) {
                group.requestFocus()
                otherAnswer.clearFocus()
            }
            getItem(adapterPosition)?.apply {
                answerListener.onRadioAnswer(this, RadioButtonInput(id as Int, null))
            }
        }

        /**
         * View id built from the question id's hash plus optionId times 1000; for a hash of 42 and
         * option 3 this gives 3042. bind and bindAnswer both use it, so they must agree.
         */
        private fun optionViewId(questionId: String, optionId: Int) = questionId.hashCode() + (optionId * 1000)

        override fun bind(question: FormQuestion) {
            super.bind(question)
            // Buttons are recreated on every bind, so a recycled holder shows only the current
            // question's options.
            radioGroup.removeAllViews()
            val singleChoiceAnswer = question.answer as SingleChoiceSurveyAnswer
            val singleChoiceQuestion = question.question as SingleChoiceSurveyQuestion
            radioGroup.setTag(R.id.error, question.id)
            radioGroup.setTag(R.id.surveyQuestionUniqueId, question.id)

            // optionObjects must not be null; it is the question's own mutable list, so an added
            // other option stays in it, and a later bind finds it with firstOrNull when
            // isOtherOption recognises it.
            val options = singleChoiceQuestion.optionObjects!!

            var other = options.firstOrNull { it.isOtherOption() }

            if (other == null && singleChoiceQuestion.otherOptionEnabled) {
                // If the question supplies no other option, a default with id 9999 and the label
                // "Other: " is used.
                other = singleChoiceQuestion.otherOption ?: SurveyOption(9999, "Other: ")
                options.add(other)
            }

            val gothamLight = ResourcesCompat.getFont(context, R.font.gotham_light)

            options.forEach {
                val button = OptionRadioButton(context).apply {
                    typeface = gothamLight
                    tag = it.id
                    // The button's view id comes from optionViewId, while its tag keeps the plain
                    // option id that is reported to answerListener.
                    id = optionViewId(question.id, it.id)
                    text = it.value
                    isFocusable = true
                }
                val layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                radioGroup.addView(button, layoutParams)
                if (it.isOtherOption()) {
                    // The other option's label becomes the hint of the free-text field.
                    otherAnswer.hint = it.value
                }
            }

            // Called after the buttons exist, because bindAnswer checks a button by its view id;
            // RadioGroup.check notifies the change listener, so onOptionSelected reports the
            // selection again.
            bindAnswer(question.answer)

            // The free-text field is shown only when the question enables the other option.
            if (singleChoiceQuestion.otherOptionEnabled) {
                otherAnswer.show()
            } else {
                otherAnswer.hide()
            }
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is SingleChoiceSurveyAnswer) {
                // A null answer leaves the group as bind built it; otherwise the button whose id
                // optionViewId builds from answer.questionId is checked, so that id must equal
                // question.id.
                answer.answer?.let {
                    radioGroup.check(optionViewId(answer.questionId, it))
                }
                if ((answer.otherOptionValue ?: "") != otherAnswer.text.toString()) {
                    otherAnswer.setText(answer.otherOptionValue)
                }
            }
        }
    }

    /**
     * Multi choice: regular options become checkboxes rebuilt on every bind, and the other option
     * uses a fixed checkbox and text field from the layout.
     */
    inner class MultiChoiceViewHolder(itemView: View) : QuestionViewHolder(itemView) {

        private val root = itemView.findViewById<LinearLayout>(R.id.root)!!
        private val checkboxes = itemView.findViewById<LinearLayout>(R.id.checkboxes)!!
        private val otherAnswerLayout = itemView.findViewById<LinearLayout>(R.id.otherAnswerLayout)!!
        private val otherCheckBox = itemView.findViewById<CheckBox>(R.id.otherCheckBox)!!
        private val otherAnswerEdit = itemView.findViewById<EditText>(R.id.otherAnswer)!!

        init {
            // A focusable root lets the checkbox handlers move focus away from the other-answer
            // field.
            root.isFocusable = true
            root.isFocusableInTouchMode = true

            otherAnswerEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    val hasText = !s.isNullOrBlank()
                    // Ensure checkbox is checked; 9999 is the id of the "other" option
                    if (hasText) root.findViewWithTag<CheckBox>(9999).isChecked = true

                    // Each report starts from the stored answer: with {2} stored, typing "x"
                    // reports {2, 9999} with "x"; clearing the text reports the stored set
                    // unchanged with empty text, so 9999 is not removed.
                    getItem(adapterPosition)?.also {
                        val answer = it.answer as MultiChoiceSurveyAnswer
                        val results = answer.answers.toMutableSet()
                        if (hasText) results.add(9999)
                        answerListener.onCheckboxAnswer(it, CheckboxInput(results, s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            otherCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onOtherChecked(buttonView, isChecked)
            }
        }

        /**
         * Adds or removes the checkbox's tag (the other option id) in a copy of the stored set and
         * reports it together with the current other text.
         */
        private fun onOtherChecked(buttonView: CompoundButton, isChecked: Boolean) {
            root.requestFocus()
            getItem(adapterPosition)?.also {
                val answer = it.answer as MultiChoiceSurveyAnswer
                val results = answer.answers.toMutableSet()
                if (isChecked) {
                    results.add(buttonView.tag as Int)
                } else {
                    results.remove(buttonView.tag as Int)
                }
                answerListener.onCheckboxAnswer(it, CheckboxInput(results, otherAnswerEdit.text.toString()))
            }
        }

        /**
         * Same toggle as onOptionChecked's other-option counterpart, but it first takes focus from
         * the other-answer field.
         */
        private fun onOptionChecked(buttonView: CompoundButton, isChecked: Boolean) {
            // Clear the focus from the other option field
            otherAnswerEdit.clearFocus()
            root.requestFocus()
            getItem(adapterPosition)?.also {
                val answer = it.answer as MultiChoiceSurveyAnswer
                val results = answer.answers.toMutableSet()
                if (isChecked) {
                    results.add(buttonView.tag as Int)
                } else {
                    results.remove(buttonView.tag as Int)
                }
                answerListener.onCheckboxAnswer(it, CheckboxInput(results, otherAnswerEdit.text.toString()))
            }
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val multiChoiceAnswer = question.answer as MultiChoiceSurveyAnswer
            // Existing checkboxes are removed so that a recycled holder shows only this question's
            // options.
            checkboxes.removeAllViews()
            val multiChoiceQuestion = question.question as MultiChoiceSurveyQuestion

            // The error tag uses the MultiChoiceSurveyQuestion's id, while the unique-id tag uses
            // the FormQuestion's id.
            root.setTag(R.id.error, multiChoiceQuestion.id)
            root.setTag(R.id.surveyQuestionUniqueId, question.id)

            // This list is the question's own, so adding the other option keeps it there for later
            // binds, as in the single-choice holder.
            val options = multiChoiceQuestion.optionObjects

            var other = options.firstOrNull { it.isOtherOption() }

            if (other == null && multiChoiceQuestion.otherOptionEnabled) {
                other = multiChoiceQuestion.otherOption ?: SurveyOption(9999, "Other: ")
                options.add(other)
            }

            val gothamLight = ResourcesCompat.getFont(context, R.font.gotham_light)

            // The other row stays hidden unless an option passing isOtherOption is found.
            otherAnswerLayout.hide()
            options.forEach {
                if (it.isOtherOption()) {
                    otherAnswerLayout.show()
                    // The fixed checkbox is set up unless a view already tagged with this option
                    // id carries this question's id under surveyQuestionUniqueId.
                    if (root.findViewWithTag<View>(it.id)?.getTag(R.id.surveyQuestionUniqueId) != question.id) {
                        otherCheckBox.typeface = gothamLight
                        otherCheckBox.tag = it.id
                        otherAnswerEdit.hint = it.value
                    }

                } else {
                    val tag = it.id
                    val checkBox = MaterialCheckBox(context).apply {
                        typeface = gothamLight
                        // Same id formula as optionViewId in the single-choice holder.
                        id = question.id.hashCode() + (tag * 1000)
                        setTag(tag)
                        text = it.value
                    }
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The listener is attached before bindAnswer runs, so bindAnswer's isChecked
                    // changes notify it and report the stored state again.
                    checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onOptionChecked(buttonView, isChecked) }

                    checkboxes.addView(checkBox, layoutParams)
                }
            }

            bindAnswer(question.answer)
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is MultiChoiceSurveyAnswer) {
                // The other checkbox is checked exactly when 9999 is in the stored set; setting
                // isChecked notifies onOtherChecked.
                otherCheckBox.isChecked = answer.answers.contains(9999)
                if ((answer.otherOptionValue ?: "") != otherAnswerEdit.text.toString()) {
                    otherAnswerEdit.setText(answer.otherOptionValue)
                }

                // Only CheckBox children are updated; each is checked when its tag, the option id,
                // is in the stored set.
                checkboxes.children.forEach { view ->
                    if (view is CheckBox) {
                        view.isChecked = answer.answers.contains(view.tag)
                    }
                }
            }
        }
    }

    /**
     * Hosts a FilePickerFragment in a container inside the row, replacing it on each bind with one
     * seeded from the stored files.
     */
    inner class UploadViewHolder(itemView: View, private val fragmentManager: FragmentManager) : QuestionViewHolder(itemView) {

        /**
         * Attach listener registered on the container by the previous bind, kept so it can be
         * removed before a new one is set.
         */
        private var attachListener: View.OnAttachStateChangeListener? = null

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val filePickerHolder = itemView.findViewById<FrameLayout>(R.id.file_picker_view)!!
            val uploadQuestion = question.question as UploadSurveyQuestion

            filePickerHolder.setTag(R.id.error, uploadQuestion.id)

            val picker = filePickerHolder.findViewWithTag<View>("file_picker")
            // Removing the old listener stops a later attach from adding the previous question's
            // fragment into this container.
            attachListener?.let { picker.removeOnAttachStateChangeListener(it) }
            attachListener = null
            // The container gets an id derived from the question id, because fragment transactions
            // locate their container by view id.
            picker.id = abs(uploadQuestion.id.hashCode())

            // Fragments are found by the tag "file_picker" plus the question id; bindAnswer uses
            // the same tag.
            val pickerFragment = fragmentManager.findFragmentByTag("file_picker${uploadQuestion.id}") as FilePickerFragment?
            // An existing picker (its view perhaps in another holder's container, its listener on that
            // holder) is removed; a new one, over the answer's files, takes its place in this holder.
            pickerFragment?.let { fragmentManager.beginTransaction().remove(it).commitNow() }
            run {
                // The picker uses a vertical grid, follows the question's images-only and multiple
                // settings, and starts with the stored answer's files.
                val newPickerFragment = FilePickerFragment.create(
                    FilePickerFragment.LayoutManager.GRID,
                    FilePickerFragment.PickerOrientation.VERTICAL,
                    uploadQuestion.isImagesOnly,
                    uploadQuestion.isAllowMultiple,
                    initialFiles = ArrayList((question.answer as UploadSurveyAnswer).getFilesToUpload())
                )
                newPickerFragment.setOnFilesSelectedListener(object : FilePickerFragment.OnFilesSelectedListener {
                    override fun onFilesSelected(files: List<SelectedFile>?) {
                        getItem(adapterPosition)?.apply {
                            // A null selection is reported as an empty list.
                            answerListener.onUploadAnswer(this, FilesUpdate(files.orEmpty()))
                        }
                        onChanged?.invoke()
                    }
                })
                // Adding a fragment needs its container to be found in the host's view hierarchy.
                // If the picker is not yet on screen, the add waits until it is attached, once.
                if (picker.isAttachedToWindow) {
                    // commit runs the add later, so the container must still be in the hierarchy
                    // when the transaction executes.
                    fragmentManager.beginTransaction()
                        .add(picker.id, newPickerFragment, "file_picker${uploadQuestion.id}")
                        .commit()
                } else {
                    attachListener = object : View.OnAttachStateChangeListener {
                        // The form's view goes (the picker already stopped with it): the picker goes
                        // too, as a new form view would restore it before its page exists.
                        override fun onViewDetachedFromWindow(view: View) {
                            if (!newPickerFragment.isResumed) fragmentManager.beginTransaction().remove(newPickerFragment).commitAllowingStateLoss()
                        }

                        override fun onViewAttachedToWindow(view: View) {
                            // The listener stays registered, so an attach after a detach that
                            // removed the fragment adds it again, while an attach with the
                            // fragment still added does nothing.
                            if (newPickerFragment.isAdded) return
                            fragmentManager.beginTransaction()
                                .add(picker.id, newPickerFragment, "file_picker${uploadQuestion.id}")
                                .commit()
                        }
                    }
                    attachListener?.let { picker.addOnAttachStateChangeListener(it) }
                }
            }
        }

        /**
         * Updates the files of the fragment for this question id if one exists; otherwise nothing
         * happens.
         */
        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is UploadSurveyAnswer) {
                (fragmentManager.findFragmentByTag("file_picker${answer.questionId}") as? FilePickerFragment)?.setSelectedFiles(
                    answer.getFilesToUpload())
            }
        }
    }

    /**
     * Star rating: for each row a label and a five-star RatingBar whose tag is the row id.
     */
    inner class StarRatingViewHolder(itemView: View) : QuestionViewHolder(itemView) {

        private val ratingGroup = itemView.findViewById<LinearLayout>(R.id.ratingGroup)!!

        private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
            // Changes not made by the user, such as bindAnswer setting the rating, are not
            // reported.
            if (!fromUser) return
            getItem(adapterPosition)?.also { formQuestion ->
                val answer = formQuestion.answer as RatingSurveyAnswer
                val answers = mutableMapOf<Int, RowAnswer>()
                answer.answers.forEach { ra ->
                    answers[ra.row] = ra
                }
                // The stored rows are copied into a map keyed by row and this bar's row is
                // replaced: with {1:3, 2:4} stored and row 2 set to 5, the report is {1:3, 2:5}.
                // stepSize 1 keeps ratings whole, so toInt loses nothing.
                answers[ratingBar.tag as Int] = RowAnswer(ratingBar.tag as Int, rating.toInt())
                answerListener.onStarAnswer(formQuestion, RatingAnswers(answers))
            }
        }

        /**
         * Same hash-plus-id-times-1000 formula as the choice holders, applied to row ids.
         */
        private fun rowViewId(questionId: String, rowId: Int) = questionId.hashCode() + (rowId * 1000)

        override fun bind(question: FormQuestion) {
            super.bind(question)
            ratingGroup.removeAllViews()
            val rateAnswer = question.answer as RatingSurveyAnswer
            val rateQuestion = question.question as StarSurveyQuestion
            ratingGroup.setTag(R.id.error, rateQuestion.id)

            rateQuestion.rowObjects.forEach {
                // Row label
                val textView = TextView(context).apply {
                    text = it.value
                }
                val textLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                ratingGroup.addView(textView, textLayoutParams)

                // Ratings
                val ratingBar = RatingBar(context).apply {
                    // Each bar has five stars and whole-star steps; the same wrap-content params
                    // are used for the label and the bar.
                    numStars = 5
                    stepSize = 1f
                    setTag(it.id)
                    id = rowViewId(question.id, it.id)
                }
                ratingGroup.addView(ratingBar, textLayoutParams)
                ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { bar, rating, fromUser ->
                    onRatingChanged(bar, rating, fromUser)
                }
            }
            bindAnswer(question.answer)
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is RatingSurveyAnswer) {
                ratingGroup.children.filterIsInstance<RatingBar>().forEach { ratingBar ->
                    val rowAnswer = answer.answers.firstOrNull { it.row == (ratingBar.tag as? Int) } // Current answer
                    // A row with no stored answer falls back to 0f; since that is not an Int, the
                    // bar is always reset to 0. A stored Int is written only when it differs from
                    // the bar's current value.
                    val value = rowAnswer?.answer ?: 0f
                    if (value !is Int || ratingBar.rating.toInt() != value) {
                        ratingBar.rating = value.toFloat()
                    }
                }
            }
        }
    }


    /**
     * Money amount entered in an open-question layout; text is reported as an OpenAnswer through
     * onTextAnswer, not onMoneyAnswer.
     */
    inner class MoneyViewHolder(itemView: View) : QuestionViewHolder(itemView) {

        private val input = itemView.findViewById<TextInputEditText>(R.id.textInput)!!

        init {
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    getItem(adapterPosition)?.apply {
                        answerListener.onTextAnswer(this, OpenAnswer(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            input.addTextChangedListener(textWatcher)
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val moneyAnswer = question.answer as MoneyAnswer
            val inputLayout = itemView.findViewById<TextInputLayout>(R.id.textInputLayout)!!

            input.setTag(R.id.error, question.id)
            input.inputType = InputType.TYPE_CLASS_NUMBER

            // A missing formatted value falls back to a single space; setText fires the watcher,
            // which reports that text.
            input.setText(moneyAnswer.answer?.formattedValue ?: " ")

            // In form mode the title and explanation move into the input layout's hint and helper
            // text.
            if (!showAsSurvey) {
                inputLayout.hint = question.question.question
                inputLayout.helperText = question.question.explanation
                itemView.findViewById<TextView>(R.id.questionTitle)?.apply { this.hide() }
                itemView.findViewById<TextView>(R.id.questionExplanation)?.apply { this.hide() }
            }
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is MoneyAnswer) {
                val formatted = input.text.toString()
                // Uses the same single-space fallback as bind, so an unchanged value does not
                // rewrite the text.
                if (formatted != (answer.answer?.formattedValue ?: " ")) {
                    input.setText(answer.answer?.formattedValue ?: " ")
                }
            }
        }
    }

    /**
     * Turnover amount in the question's currency: typing reports a parsed value with its currency
     * formatting, and leaving the field rewrites the text as a plain formatted number.
     */
    inner class TurnoverViewHolder(itemView: View) : QuestionViewHolder(itemView) {

        private val input = itemView.findViewById<TextInputEditText>(R.id.textInput)!!

        init {
            // When MoneyFormatter reports this comma-decimal case, the phone keypad is used
            // instead of the layout's input type.
            if (MoneyFormatter.isSamsungCommaDecimal()) {
                input.inputType = InputType.TYPE_CLASS_PHONE
            }
            input.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                onInputFocusChanged(v, hasFocus)
            }
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Text that fails to parse, such as empty or partial input, counts as 0, so
                    // the stored answer becomes 0 rather than keeping its previous value.
                    val value = try {
                        MoneyFormatter.parseNumber(s.toString())
                    } catch (e: ParseException) {
                        0
                    }
                    getItem(adapterPosition)?.also {
                        val currency = (it.question as TurnoverField).currency
                        answerListener.onMoneyAnswer(it, MoneyInput(MoneyFormatter.formatCurrency(value, currency), value))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            input.addTextChangedListener(textWatcher)
        }

        /**
         * Leaving the field parses the text as currency and writes it back as a plain number; that
         * setText fires the watcher, which reports the value again.
         */
        private fun onInputFocusChanged(view: View, focused: Boolean) {
            if (!focused) {
                val text = (view as TextInputEditText).text
                getItem(adapterPosition)?.also {
                    val currency = (it.question as TurnoverField).currency
                    val value = try {
                        MoneyFormatter.parseCurrency(text.toString(), currency)
                    } catch (e: ParseException) {
                        0
                    }
                    input.setText(MoneyFormatter.formatNumber(value))
                }
            }
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val answer = question.answer as MoneyAnswer
            val turnover = question.question as TurnoverField
            // The icon is optional in the layout and comes from the TurnoverField's icon resource.
            itemView.findViewById<ImageView>(R.id.questionImage)?.apply {
                val turn = question.question as TurnoverField
                val adapterContext = this@SurveyQuestionAdapter.context
                setImageDrawable(ContextCompat.getDrawable(adapterContext, turn.getIconRes(adapterContext)))
            }
            val subtitle = itemView.findViewById<TextView>(R.id.vatText)!!
            // Three subtitles: including VAT with a known VAT, including VAT with an unknown VAT,
            // or excluding VAT.
            if ((question.question as TurnoverField).includingVAT) {
                val vat = (question.question as TurnoverField).formattedVAT
                if (vat != null) {
                    subtitle.text = context.getString(R.string.enter_amount_including_vat, vat)
                } else {
                    subtitle.text = context.getString(R.string.enter_amount_including_vat_unknown)
                }
            } else {
                subtitle.text = context.getString(R.string.enter_amount_excluding_vat)
            }

            val inputLayout = itemView.findViewById<TextInputLayout>(R.id.textInputLayout)!!
            val currency = (question.question as TurnoverField).currency
            // Currencies with decimal places show the symbol after the amount, and those without
            // show it before; for example, 2 fraction digits gives a suffix and 0 gives a prefix.
            if (currency.defaultFractionDigits > 0) {
                inputLayout.suffixText = " ${currency.symbol}"
            } else {
                inputLayout.prefixText = "${currency.symbol} "
            }
            input.setTag(R.id.error, question.id)
            bindAnswer(question.answer)
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is MoneyAnswer) {
                // Unparseable text in the field counts as 0.
                val value = try {
                    MoneyFormatter.parseNumber(input.text.toString())
                } catch (e: ParseException) {
                    0
                }
                val answerValue = answer.answer?.value?.let { BigDecimal(it) } ?: 0
                val formatted = MoneyFormatter.formatNumber(answerValue)
                val answerMoney = answer.answer?.value?.let { BigDecimal(it) } ?: 0
                // The text is rewritten only when the stored value differs from the parsed field,
                // so input that already matches is left alone while typing.
                if (answerMoney != value) {
                    input.setText(formatted)
                }
            }
        }
    }

    /**
     * Single date or date-time; the picker reports each new date as a DateInput for the current
     * item.
     */
    inner class DateTimeViewHolder(itemView: View) : QuestionViewHolder(itemView) {

        private val picker = itemView.findViewById<DateTimePickerView>(R.id.dateTimePicker)!!

        init {
            picker.onDateChangeListener = {
                getItem(adapterPosition)?.apply {
                    answerListener.onDateAnswer(this, DateInput(it))
                }
            }
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val answer = question.answer as DateTimeAnswer
            val dateQuestion = question.question as DateTimeQuestion
            // Time selection follows the question and is set before the stored date is bound.
            picker.includeTime = dateQuestion.includeTime
            bindAnswer(question.answer)
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is DateTimeAnswer) {
                // A null answer is passed on as is, leaving the picker to decide how it shows no
                // date.
                picker.date = answer.answer
            }
        }
    }

    /**
     * Date range from two pickers; each change reports the new date together with the other
     * picker's current date.
     */
    inner class DateRangeViewHolder(itemView: View) : QuestionViewHolder(itemView) {

        private val startPicker: DateTimePickerView = itemView.findViewById<DateTimePickerView>(R.id.dateTimePickerStart)!!.apply {
            dateLabel = R.string.start_date
            // The lambda reads endPicker only when a date changes, by which time the holder's
            // initializer has set both fields.
            onDateChangeListener = { newDate ->
                getItem(adapterPosition)?.also {
                    answerListener.onDateRangeAnswer(it, DateRangeInput(newDate, endPicker.date))
                }
            }
        }
        private val endPicker: DateTimePickerView = itemView.findViewById<DateTimePickerView>(R.id.dateTimePickerEnd)!!.apply {
            dateLabel = R.string.end_date
            onDateChangeListener = { newDate ->
                getItem(adapterPosition)?.also {
                    answerListener.onDateRangeAnswer(it, DateRangeInput(startPicker.date, newDate))
                }
            }
        }

        override fun bind(question: FormQuestion) {
            super.bind(question)
            val answer = question.answer as DateRangeAnswer
            val dateRangeQuestion = question.question as DateRangeQuestion
            // Both pickers share the question's includeTime setting.
            startPicker.includeTime = dateRangeQuestion.includeTime
            endPicker.includeTime = dateRangeQuestion.includeTime
            bindAnswer(question.answer)
        }

        override fun bindAnswer(answer: SurveyAnswer) {
            if (answer is DateRangeAnswer) {
                // A null answer sets both pickers to null.
                startPicker.date = answer.answer?.startDate
                endPicker.date = answer.answer?.endDate
            }
        }
    }

    companion object {
        /**
         * Returns the subtitle string for choice and upload questions, or null for the other
         * kinds, in which case bind does not touch the subtitle.
         */
        private fun findTitleRes(question: FormQuestion): Int? = when (question.question) {
            is OpenSurveyQuestion -> null
            is SingleChoiceSurveyQuestion -> R.string.question_select_one
            is MultiChoiceSurveyQuestion -> R.string.question_select_all_appropriate
            is UploadSurveyQuestion -> when ((question.question as UploadSurveyQuestion).isImagesOnly) {
                // Upload subtitles come from the images-only and multiple flags: for example,
                // images only with a single file gives question_select_image, and any file type
                // with several files gives question_select_files_multiple.
                true -> when ((question.question as UploadSurveyQuestion).isAllowMultiple) {
                    true -> R.string.question_select_images_multiple
                    false -> R.string.question_select_image
                }
                false -> when ((question.question as UploadSurveyQuestion).isAllowMultiple) {
                    true -> R.string.question_select_files_multiple
                    false -> R.string.question_select_file
                }
            }
            is StarSurveyQuestion -> null
            else -> null
        }
    }
}
