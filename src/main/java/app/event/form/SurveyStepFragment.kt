/*
 * Builds a survey message from a title, content and a growing list of answer options, which become
 * one single-choice question. Answer text lives in AnswerAdapter's list, which text watchers keep
 * in step with each row. The list is saved to the instance state under "answers" and restored from
 * it. Until a view exists, the restored answers wait in pendingAnswers. updateFields copies the
 * inputs and answers into the message, while validateForm checks only the title and content.
 */
package app.event.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveyUserType
import com.mobsandgeeks.saripaar.Validator
import app.ui.binding.AltPanelBinding
import app.ui.binding.InputFieldBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding

class SurveyStepFragment : HiltBaseFragment<AltPanelBinding>(R.layout.fragment_event_survey) {

    companion object SurveyStepFragmentCompanion {
        /**
         * A new survey starts with two empty answers, captioned A and B.
         */
        private const val initialAnswerCount = 2
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AltPanelBinding {
        return AltPanelBinding.inflate(inflater, container, false)
    }

    override val advancedSettings: SettingsFormBinding get() = binding.headerItem

    override val summaryLine: SummaryLineBinding get() = binding.footerItem

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the answers so that typed text survives recreation. Before the view is built, the
        // answers restored in onCreate are saved again.
        outState.putSerializable("answers", answerAdapter?.answers ?: pendingAnswers ?: arrayListOf<String>())
    }

    /**
     * Null until onViewCreated, and replaced with a new adapter each time a view is built.
     */
    private var answerAdapter: AnswerAdapter? = null

    /**
     * Holds the restored answers only so they can be saved again while no adapter exists.
     */
    private var pendingAnswers: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there is no saved state or no "answers" entry.
        pendingAnswers = savedInstanceState?.getSerializable("answers") as ArrayList<String>?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listItem.addAnswerLabel.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_plus_small), null, null, null)
        answerAdapter = AnswerAdapter()
        binding.listItem.answerList.apply {
            layoutManager = LinearLayoutManager(this@SurveyStepFragment.context)
            adapter = answerAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
        }

        // A fresh start gets the initial blank answers. A restore replaces the adapter's empty
        // list with the saved one.
        if (savedInstanceState == null) {
            repeat(initialAnswerCount) { answerAdapter!!.addEmptyAnswer() }
        }
        else {
            answerAdapter!!.answers = savedInstanceState.getSerializable("answers") as ArrayList<String>
        }

        // The list was filled without per-item notifications, so the whole list is refreshed once
        // here.
        answerAdapter!!.notifyDataSetChanged()
        binding.listItem.addButton.setOnClickListener(this::onAddClicked)
    }

    private fun onAddClicked(view: View) {
        addAnswer()
    }

    override fun updateFields() {
        super.updateFields()
        val title = binding.listItem.editTextMessagTitle.editText!!.text.toString()
        message.title = title
        val content = binding.listItem.editTextMessagContent.editText!!.text.toString()
        message.content = content

        // Surveys from this step always use the company user type.
        val survey = Survey(userType = SurveyUserType.COMPANY)
        // Every answer becomes an option, including empty ones.
        val singleChoiceQuestion = SingleChoiceSurveyQuestion(questionType = SurveyQuestionType.SINGLECHOICESURVEYQUESTION,
                question = title,
                options = answerAdapter!!.answers)
        // The survey is attached only when at least one answer exists. The cast throws if the
        // message is not a Question.
        if(answerAdapter!!.itemCount>0) {
            (message as Question).survey = survey.copy(questions = listOf(singleChoiceQuestion))
        }
    }

    /**
     * The answer texts are not validated here; only the title and content rules run.
     */
    override fun validateForm(listener: Validator.ValidationListener) {
        val result = form {
            inputLayout(binding.listItem.editTextMessagTitle) {
                SurveyTitleFieldConfigurator(this)
            }
            inputLayout(binding.listItem.editTextMessagContent) {
                SurveyContentFieldConfigurator(this)
            }
        }.validate()
        if (result.success()) {
            listener.onValidationSucceeded()
        }
    }

    fun addAnswer() {
        // count is the index the new row will take: with two answers it is 2, so the third row, C,
        // is inserted at position 2.
        val count = answerAdapter!!.itemCount
        answerAdapter!!.addEmptyAnswer()
        answerAdapter!!.notifyItemInserted(count)
    }

    class AnswerViewHolder(val binding: InputFieldBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stores the watcher attached at the last bind so it can be removed when the holder is
         * reused.
         */
        var watcher: TextWatcher? = null
    }

    inner class AnswerAdapter : RecyclerView.Adapter<AnswerViewHolder>() {

        var answers = ArrayList<String>()

        // 1 -> "A" ... 26 -> "Z", null outside that range
        private fun letterFor(i: Int): String? {
            return if (i in 1..26)
                (i + 64).toChar().toString()
            else null
        }

        override fun getItemCount(): Int = answers.size

        fun addEmptyAnswer() {
            answers.add("")
        }

        override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
            val answer = answers[position]
            // The caption follows the row position: row 0 shows A. From the 27th row on, letterFor
            // returns null and the caption is cleared.
            holder.binding.caption.text = letterFor(position + 1)
            // Removing the previous watcher first keeps one watcher per row, and it stops setText
            // below from triggering a write back into the list.
            holder.watcher?.let { holder.binding.input.removeTextChangedListener(it) }
            holder.binding.input.setText(answer)
            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    // The position is read at edit time rather than bind time, so rows inserted
                    // later still update the right entry. Edits made while the row has no position
                    // are dropped.
                    val pos = holder.adapterPosition
                    if (pos != RecyclerView.NO_POSITION) answers[pos] = editable.toString()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            }
            holder.watcher = watcher
            holder.binding.input.addTextChangedListener(watcher)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
            // context is the fragment's own, reachable because AnswerAdapter is an inner class.
            val binding = InputFieldBinding.inflate(
                    LayoutInflater.from(context),
                    parent, false
            )
            return AnswerViewHolder(binding)
        }

    }
}
