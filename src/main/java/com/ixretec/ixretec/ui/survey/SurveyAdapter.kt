/*
 * Shows survey results in a RecyclerView, one row per question, with the view holder picked by the
 * question type's ordinal. setSurvey supplies the questions and setSubmissions supplies the
 * answers keyed by question id. Each bind looks up its question's submissions and shows them as
 * one of four things: a reply list, averaged star ratings, an uploaded-file list, or a horizontal
 * bar chart for single and multiple choice. Both chart holders build one bar per option through
 * applyChartStyle and BarLabelFormatter, and store an animation that animateChartAt can replay.
 * Tapping a bar sends the answer text and its submitters to the SurveyAnswerListener.
 */
package com.ixretec.ixretec.ui.survey

import app.adapter.FileAdapter
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyOption
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.api.model.UploadSurveyQuestion
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.ui.files.FileListener
import com.ixretec.ixretec.ui.messages.ReplyActionListener
import com.ixretec.ixretec.ui.messages.ReplyAdapter2
import com.ixretec.ixretec.util.resolveColorAttr
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.ui.binding.RatingItemBinding
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Needs resourceActionListener for the upload file lists. chartListener may be null, in which case
 * bar taps are ignored.
 */
class SurveyAdapter(
  private val context: Context,
  private val resourceActionListener: FileListener,
  private val chartListener: SurveyAnswerListener?
) : RecyclerView.Adapter<SurveyAdapter.SurveyQuestionViewHolder>() {

  /**
   * Set only together with questions in setSurvey, so any bound row implies a non-null survey; the
   * bar-tap handler relies on this.
   */
  private var survey: Survey? = null
  private var questions: List<SurveyQuestion> = mutableListOf()
  /**
   * Keyed by question id; a question with no entry shows no replies, ratings, files or bars.
   */
  private var submissionsByQuestion: Map<String, List<QuestionSubmissions>> = HashMap()
  /**
   * Maps an adapter position to a replay of that row's chart animation. It is filled when the
   * single- and multi-choice holders bind.
   */
  private val chartAnimators: MutableMap<Int, (position: Int) -> Unit> = mutableMapOf()
  /**
   * 50dp converted to pixels. Axis labels wider than this are ellipsized in the middle.
   */
  private val chartLabelWidth = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    50f,
    context.resources.displayMetrics
  )

  private val textColor = context.resolveColorAttr(R.attr.bodyTextColor)

  interface SurveyAnswerListener {
    fun onAnswerSelected(survey: Survey, description: String?, entries: ArrayList<ProfileListItem>)
  }

  /**
   * The flag is true when the new survey equals the stored one, so the list is refreshed only when
   * the survey actually changes.
   */
  fun setSurvey(survey: Survey) {
    val isDifferent = this.survey == survey
    this.survey = survey
    this.questions = survey.questions
    if (!isDifferent) {
      this.notifyDataSetChanged()
    }
  }

  /**
   * Refreshes only when the submissions differ from the stored map and a survey is already set;
   * before that there are no rows to redraw.
   */
  fun setSubmissions(submissions: Map<String, List<QuestionSubmissions>>) {
    val isDifferent = submissionsByQuestion == submissions
    submissionsByQuestion = submissions
    if (survey != null && !isDifferent) {
      this.notifyDataSetChanged()
    }
  }

  private fun findSubmissions(question: SurveyQuestion) = submissionsByQuestion[question.id]

  /**
   * Does nothing for positions whose chart holder has not been bound yet.
   */
  fun animateChartAt(position: Int) {
    chartAnimators[position]?.invoke(position)
  }

  fun getChartLabelWidth() = chartLabelWidth

  /**
   * viewType is the ordinal returned by getItemViewType. Money, turnover and date questions reuse
   * the open-answer layout and show their submissions as replies.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyQuestionViewHolder {
    return when (SurveyQuestionType.values()[viewType]) {
      SurveyQuestionType.OPENSURVEYQUESTION ->
        OpenAnswerViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_answer_list_survey, parent, false)
        )
      SurveyQuestionType.STARSURVEYQUESTION ->
        StarRatingViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_question_star_survey, parent, false)
        )
      SurveyQuestionType.UPLOADSURVEYQUESTION ->
        UploadViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_question_upload_survey, parent, false)
        )
      SurveyQuestionType.SINGLECHOICESURVEYQUESTION ->
        SingleChoiceViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_question_survey_with_chart, parent, false)
        )
      SurveyQuestionType.MULTICHOICESURVEYQUESTION ->
        MultiChoiceViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_question_survey_with_chart, parent, false)
        )
      // These types share the open-answer holder, which reads only open_answer from each
      // submission.
      SurveyQuestionType.MONEYQUESTION,
      SurveyQuestionType.TURNOVERFIELD,
      SurveyQuestionType.DATE_RANGE_QUESTION,
      SurveyQuestionType.DATE_TIME_QUESTION ->
        OpenAnswerViewHolder(
          LayoutInflater.from(parent.context)
            .inflate(R.layout.item_answer_list_survey, parent, false)
        )
    }
  }

  override fun getItemViewType(position: Int): Int = questions[position].questionType.ordinal

  override fun onBindViewHolder(holder: SurveyQuestionViewHolder, position: Int) {
    holder.bind(questions[position], position)
  }

  override fun getItemCount(): Int = questions.size

  /**
   * Shows each submission as a reply in a nested list that is rebuilt on every bind.
   */
  inner class OpenAnswerViewHolder(itemView: View) : SurveyQuestionViewHolder(itemView) {
    override fun bind(question: SurveyQuestion, position: Int) {
      super.bind(question, position)
      val resourceListRecyclerView = itemView.findViewById<RecyclerView>(R.id.replyList)

      // Each submission becomes a Reply with the fixed id "0". A missing open_answer becomes empty
      // text.
      val replies = findSubmissions(question)?.map {
        Reply(
          "0",
          it.createdAt,
          it.open_answer ?: "",
          it.company,
          it.account
        )
      }

      // Account surveys pass true to ReplyAdapter2; company surveys pass false.
      val isHQ = survey?.userType == SurveyUserType.ACCOUNT
      // Every action callback is empty, so the replies can be viewed but not acted on.
      val adapter = ReplyAdapter2(context, object : ReplyActionListener {
        override fun onReplyFocusRequested(reply: Reply, focusReplyField: Boolean) {}
        override fun onReplyDeleted(reply: Reply) {}
        override fun onReplyReported(reply: Reply) {}
        override fun onReplyEdited(reply: Reply) {}
        override fun onReplyLiked(reply: Reply) {}
        override fun onAccountSelected(account: Account) {}
        override fun onCompanyClicked(company: Company) {}
      }, isHQ)

      if (replies != null) {
        adapter.replaceItems(replies)
      }
      resourceListRecyclerView.layoutManager = LinearLayoutManager(context)
      resourceListRecyclerView.adapter = adapter
    }
  }

  /**
   * Shows one title and one rating bar per row of the question, filled with that row's average
   * answer.
   */
  inner class StarRatingViewHolder(itemView: View) : SurveyQuestionViewHolder(itemView) {
    override fun bind(question: SurveyQuestion, position: Int) {
      super.bind(question, position)
      val value = question as StarSurveyQuestion
      val ratingLayout = itemView.findViewById<LinearLayout>(R.id.ratingLayout)

      // Recycled holders still contain the previous question's rows, so they are cleared before
      // new ones are added.
      ratingLayout.removeAllViews()

      val submissions = findSubmissions(value)
      val answersMap = HashMap<Int, MutableList<Int>>()
      // Every submission must carry rating_answer. Answers are collected per row number, so two
      // submissions rating row 2 with 4 and 5 give row 2 the list [4, 5].
      submissions?.forEach { submission ->
        submission.rating_answer!!.forEach { answerRow ->
          val answers = answersMap.getOrPut(answerRow.row) { mutableListOf() }
          answers.add(answerRow.answer)
        }
      }

      // Averages each row's list; the example [4, 5] gives 4.5.
      val averageAnswersMap = LinkedHashMap<Int, Double>()
      answersMap.forEach { (row, answers) ->
        averageAnswersMap[row] = answers.average()
      }

      val context = context

      // Rows come from the question's rowObjects, not from the answers. A row nobody rated keeps
      // the rating bar and label defaults from the layout.
      for (row in value.rowObjects) {
        val rowTitle = TextView(context)
        rowTitle.text = row.value
        val rowParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        ratingLayout.addView(rowTitle, rowParams)

        val ratingItemBinding = RatingItemBinding.inflate(LayoutInflater.from(itemView.context), null, false)
        // Always formats with exactly one decimal in the device locale, so 4.5 becomes "4.5" and
        // 4.0 becomes "4.0".
        val decimalFormat = NumberFormat.getInstance()
        decimalFormat.maximumFractionDigits = 1
        decimalFormat.minimumFractionDigits = 1
        ratingItemBinding.ratingBar.tag = row.id
        averageAnswersMap[row.id]?.let {
          ratingItemBinding.ratingBar.rating = it.toFloat()
        }
        averageAnswersMap[row.id]?.let {
          ratingItemBinding.label.text = decimalFormat.format(it)
        }
        ratingLayout.addView(ratingItemBinding.root, rowParams)
      }
    }
  }

  /**
   * Merges the files from all submissions into one list shown by FileAdapter.
   */
  inner class UploadViewHolder(itemView: View) : SurveyQuestionViewHolder(itemView) {
    override fun bind(question: SurveyQuestion, position: Int) {
      super.bind(question, position)
      val value = question as UploadSurveyQuestion
      val resourceListRecyclerView = itemView.findViewById<RecyclerView>(R.id.resourceList)

      val submissions = findSubmissions(value)

      val adapter = FileAdapter(context, resourceActionListener)
      // Every submission must carry upload_answer. With no submissions the list stays empty.
      val files = submissions?.flatMap { submission -> submission.upload_answer!! }
      if (files != null) {
        adapter.submitList(files)
      }
      resourceListRecyclerView.layoutManager = LinearLayoutManager(context)
      resourceListRecyclerView.adapter = adapter
    }
  }

  /**
   * Draws one horizontal bar per option, whose length is the number of submissions that chose it.
   */
  inner class SingleChoiceViewHolder(itemView: View) : SurveyQuestionViewHolder(itemView) {
    override fun bind(question: SurveyQuestion, position: Int) {
      super.bind(question, position)
      question as SingleChoiceSurveyQuestion

      val chart: HorizontalBarChart = itemView.findViewById(R.id.chart)

      val answers = findSubmissions(question)

      // Free-text "other" answers become extra options whose id is the hash of the text. This way
      // each distinct text gets its own bar and label.
      val otherAnswers: Set<SurveyOption> = answers?.filter { it.single_answer == OTHER_INDEX }
        ?.map { submission ->
          SurveyOption(submission.other_answer!!.hashCode(), submission.other_answer!!)
        }
        ?.toSet() ?: emptySet()

      // Groups by chosen option id, or by the text hash for "other" answers. A missing other text
      // falls into group 0.
      val submissionByQuestion = answers?.groupBy { submission ->
        if (submission.single_answer!! == OTHER_INDEX) submission.other_answer?.hashCode() ?: 0
        else submission.single_answer!!
      }

      val entries = mutableListOf<BarEntry>()
      submissionByQuestion?.let { submissionMap ->
        submissionMap as MutableMap
        // make sure all options appear in the list
        question.optionObjects!!.forEach {
          // Without these empty groups, unchosen options would get no bar and the x positions
          // would no longer line up with the label list.
          if (!submissionMap.containsKey(it.id)) {
            submissionMap[it.id] = mutableListOf()
          }
        }

        // x values count down from the number of groups to 1 in ascending id order, e.g. ids 1, 2, 3
        // give 3, 2, 1, so each bar stands at its option's label (options sorted by id, highest first).
        // BarLabelFormatter subtracts 1 to index the options list.
        var xValue = submissionMap.size
        // toSortedMap orders the groups by id so their x positions match the descending option
        // list used for labels.
        submissionMap.toSortedMap().forEach { (_, submissions) ->
          entries.add(
            BarEntry(
              xValue.toFloat(),
              submissions.size.toFloat(),
              submissions
            )
          )
          xValue -= 1
        }
      }

      // Each entry keeps its submissions as data, which the tap handler reads back.
      val dataSet = BarDataSet(entries.toList(), question.question)
      val accentColor = context.resolveColorAttr(R.attr.colorPrimary)
      dataSet.color = accentColor
      val chartColor = context.resolveColorAttr(R.attr.colorAccent)
      dataSet.highLightColor = chartColor

      // Sorted by descending id so that index x - 1 in BarLabelFormatter names the bar at x.
      val options =
        (question.optionObjects!! + otherAnswers).sortedWith(
          compareByDescending { it.id }
        )
      val barData =
        BarData(dataSet)
      applyChartStyle(
        question,
        chart,
        barData,
        BarLabelFormatter(
          options,
          answers?.size ?: 0,
          chartLabelWidth
        )
      )

      // Keyed by adapterPosition; the lambda ignores the position it is given and replays a
      // one-second animation on both axes.
      chartAnimators[adapterPosition] = { chart.animateXY(1000, 1000) }
    }
  }

  /**
   * Turns each multi-answer submission into one copy per selected option, then builds the same
   * chart as the single-choice holder.
   */
  inner class MultiChoiceViewHolder(itemView: View) : SurveyQuestionViewHolder(itemView) {
    override fun bind(question: SurveyQuestion, position: Int) {
      super.bind(question, position)
      question as MultiChoiceSurveyQuestion

      val chart: HorizontalBarChart = itemView.findViewById(R.id.chart)

      val answers = findSubmissions(question)

      val singleAnswerSubmissions = mutableListOf<QuestionSubmissions>()
      // Every submission must carry multi_answer. A submission choosing options 1 and 3 yields two
      // copies, with single_answer 1 and 3.
      answers?.forEach { submission ->
        submission.multi_answer!!.forEach { answer ->
          singleAnswerSubmissions.add(
            submission.copy(single_answer = answer)
          )
        }
      }

      // The copies keep the submission's other_answer, so an "other" selection shows that
      // submission's free text.
      val otherAnswers: Set<SurveyOption> = singleAnswerSubmissions.filter { it.single_answer == OTHER_INDEX }
        .map { submission ->
          SurveyOption(submission.other_answer!!.hashCode(), submission.other_answer!!)
        }.toSet()

      val submissionByQuestion = singleAnswerSubmissions.groupBy { submission ->
        if (submission.single_answer!! == OTHER_INDEX) submission.other_answer?.hashCode() ?: 0
        else submission.single_answer!!
      }

      val entries = mutableListOf<BarEntry>()
      submissionByQuestion.let { submissionMap ->
        submissionMap as MutableMap
        // make sure all options appear in the list
        question.optionObjects.forEach { item ->
          if (!submissionMap.containsKey(item.id)) {
            submissionMap[item.id] = mutableListOf()
          }
        }

        // Same counting-down x scheme as the single-choice holder: the lowest id gets the highest
        // x.
        var xValue = submissionMap.size
        submissionMap.toSortedMap().forEach { (_, submissions) ->
          entries.add(
            BarEntry(
              xValue.toFloat(),
              submissions.size.toFloat(),
              submissions
            )
          )
          xValue -= 1
        }
      }

      val dataSet = BarDataSet(entries.toList(), question.question)
      val accentColor = context.resolveColorAttr(R.attr.colorPrimary)
      dataSet.color = accentColor
      val chartColor = context.resolveColorAttr(R.attr.colorAccent)
      dataSet.highLightColor = chartColor

      val options =
        (question.optionObjects + otherAnswers).sortedWith(
          compareByDescending { it.id }
        )
      val barData =
        BarData(dataSet)
      applyChartStyle(
        question,
        chart,
        barData,
        BarLabelFormatter(
          options,
          answers?.size ?: 0,
          chartLabelWidth
        )
      )

      chartAnimators[adapterPosition] = { chart.animateXY(1000, 1000) }
    }
  }

  /**
   * Shared chart setup for both choice holders. The same formatter names the axis labels and
   * writes the bar value labels.
   */
  private fun applyChartStyle(
    question: SurveyQuestion,
    chart: HorizontalBarChart,
    data: BarData,
    xAxisValueFormatter: ValueFormatter,
  ) {
    data.barWidth = 0.5f
    data.setValueTextColor(textColor)

    chart.data = data
    // With granularity 1, each whole x value gets at most one label, one per option.
    chart.xAxis.labelCount = 30
    chart.setFitBars(true)
    chart.isHighlightPerDragEnabled = false
    chart.xAxis.valueFormatter = xAxisValueFormatter
    chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
    chart.xAxis.setDrawGridLines(false)
    chart.xAxis.granularity = 1f
    chart.xAxis.textColor = textColor
    chart.xAxis.axisLineColor = textColor
    (chart.data as BarData).setValueTextSize(10f)

    // The right axis starts at 0 and steps by whole submission counts; the left axis is hidden.
    val rightAxis: YAxis = chart.axisRight
    rightAxis.setDrawAxisLine(true)
    rightAxis.setDrawGridLines(false)
    rightAxis.axisMinimum = 0f
    rightAxis.granularity = 1f
    rightAxis.textColor = textColor
    rightAxis.axisLineColor = textColor
    data.setValueFormatter(xAxisValueFormatter)

    val leftAxis: YAxis = chart.axisLeft
    leftAxis.axisMinimum = 0f
    leftAxis.isEnabled = false

    chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
      override fun onValueSelected(e: Entry?, h: Highlight?) {
        // Empty bars, which come from the padding groups added for unchosen options, have no
        // submissions to report, so a tap on them is ignored.
        if (e == null || e.data !is List<*> || (e.data as List<*>).isEmpty()) return
        val firstSubmission = (e.data as List<*>)[0] as QuestionSubmissions

        // The answer text is resolved from the first submission in the bar, since all submissions
        // in a bar share the same option. "Other" bars use the submission's own free text.
        var answer = firstSubmission.single_answer?.let {
          if (question is SingleChoiceSurveyQuestion) {
            if (it == OTHER_INDEX) {
              firstSubmission.other_answer
            } else {
              question.optionObjects!!.firstOrNull { option -> option.id == it }?.value
            }
          } else if (question is MultiChoiceSurveyQuestion) {
            if (it == OTHER_INDEX) {
              firstSubmission.other_answer
            } else {
              question.optionObjects.firstOrNull { option -> option.id == it }?.value
            }
          } else {
            null
          }
        }

        // Company surveys list each submitter's company; account surveys list the account together
        // with its company.
        chartListener?.onAnswerSelected(survey!!,
          answer, (e.data as List<QuestionSubmissions>).mapTo(ArrayList<ProfileListItem>()) { item ->
            when (survey!!.userType) {
              SurveyUserType.COMPANY -> {
                ProfileListItem.createFromCompany(item.company)
              }
              SurveyUserType.ACCOUNT -> {
                ProfileListItem.createFromAccount(item.account, item.company)
              }
            }
          }
        )
      }

      override fun onNothingSelected() {}
    })

    chart.description = null
    chart.setDrawGridBackground(false)
    chart.setBorderColor(textColor)
    chart.legend.isEnabled = false

    // animate
    chart.animateXY(1000, 1000)
    chart.extraRightOffset = 40f
  }

  /**
   * Every layout used by this adapter must contain questionLabel and textView. The label is
   * 1-based, so position 0 shows question 1.
   */
  abstract inner class SurveyQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(question: SurveyQuestion, position: Int) {
      itemView.findViewById<TextView>(R.id.questionLabel).text =
        context.getString(R.string.survey_question_label, position + 1)
      itemView.findViewById<TextView>(R.id.textView).text = question.question
    }
  }

  /**
   * Names x-axis positions after options and labels each bar with its count and percentage.
   */
  private class BarLabelFormatter(
    private val options: List<SurveyOption>,
    private val totalAnswerCount: Int,
    private val chartLabelWidth: Float
  ) : ValueFormatter() {

    private val wholeNumberFormat = NumberFormat.getInstance().also { it.maximumFractionDigits = 0 }
    private val percentFormat = DecimalFormat("###,###,##0.0")

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
      return if (axis is XAxis) {
        val textPaint = TextPaint()
        // x values start at 1, so x = 1 maps to options[0], the option with the highest id. Values
        // outside the list give an empty label.
        val index = value.toInt() - 1
        if (index >= 0 && index < options.size) {
          val option = options[index].value
          // Measured with a default TextPaint, not the chart's own text settings.
          TextUtils.ellipsize(
            option,
            textPaint,
            chartLabelWidth,
            TextUtils.TruncateAt.MIDDLE
          ) as String
        } else ""
      } else super.getAxisLabel(value, axis)
    }

    override fun getBarLabel(barEntry: BarEntry?): String {
      // If there were no submissions the percentage is 0 rather than a division by zero. For
      // example, y = 2 out of 3 gives "2 (66.7%)".
      val percentage = if (totalAnswerCount > 0) {
        (barEntry!!.y / totalAnswerCount) * 100
      } else 0f

      return "${wholeNumberFormat.format(barEntry!!.y)} (${percentFormat.format(percentage)}%)"
    }
  }

  companion object {
    const val OTHER_INDEX = 9999
  }
}
