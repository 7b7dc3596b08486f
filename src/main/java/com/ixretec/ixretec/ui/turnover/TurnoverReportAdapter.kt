/*
 * A paged RecyclerView adapter that shows each turnover report as a card. Each card has the period
 * names, the scheme name, its deadline state and one row per non-zero field answer. DIFF_CALLBACK
 * lets PagedListAdapter diff incoming pages by report id and contents. A tap on a card passes its
 * report to the callback given to the constructor.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.util.fromHtml

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailCardBinding
import app.ui.binding.TitleIconBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine

class TurnoverReportAdapter(private val context: Context, private val onClickListener: (TurnoverReport) -> Unit) : PagedListAdapter<TurnoverReport, TurnoverReportAdapter.ViewHolder>(DIFF_CALLBACK) {

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val report = getItem(position)!!

		holder.binding.thirdText.text = report.period.nameShort.capitalize()
		holder.binding.firstText.text = report.period.nameMedium.capitalize()
		holder.binding.fourthText.text = report.scheme.name.fromHtml()

		val fieldCards = holder.binding.fieldCards
		// Recycled holders still contain the field rows of their previous report, so these are
		// cleared before new rows are added.
		fieldCards.removeAllViews()

		holder.binding.root.setOnClickListener { onClickListener(report) }
		// A missed-deadline card gets no field rows, because the answer loop runs only in the else
		// branch.
		if (report.status == TurnoverReport.Status.MISSED_DEADLINE) {
			holder.binding.iconImage.isSelected = false
			holder.binding.deadlineExpired.show()
			holder.binding.periodOngoing.hide()

			holder.binding.deadlineExpired.text = context.getString(R.string.turnover_report_missed_deadline)
		}
		else {
			holder.binding.iconImage.isSelected = true
			holder.binding.deadlineExpired.hide()

			// The ongoing line shows only while the deadline is ahead. A report whose deadline has
			// passed but is not marked missed shows neither label.
			if (!report.isDeadlinePassed()) {
				holder.binding.periodOngoing.show()
				holder.binding.periodOngoing.text = TurnoverDeadlineLine.formatDeadline(context, report.deadline, report.status, TurnoverDeadlineLine.Size.MEDIUM)
			}
			else {
				holder.binding.periodOngoing.hide()
			}

			val answers = report.turnoverFieldAnswers

			// Only answers whose amount is exactly the string "0" are skipped. A null answer is
			// kept, because null is not "0". With amounts "0", "12" and null, two rows are added;
			// a null list adds none.
			answers?.filterNot { it.answer?.amount == "0" }?.forEach {
				val inflater = LayoutInflater.from(context)
				val fieldCard = TitleIconBinding.inflate(inflater, fieldCards, false)

				// The icon is set only when the scheme knows this question id; otherwise the
				// freshly inflated row keeps its layout default.
				report.scheme.getTurnoverField(it.questionId)?.let { field ->
					fieldCard.receiveTitleIcon.setImageDrawable(context.getDrawable(field.getIconRes(context)))
				}
				fieldCard.receiveText.text = it.answer?.formattedValue
				val delta = report.deltaOfQuestion(it.questionId)

				// The delta line is written only when a previous period exists; otherwise the
				// title keeps the text from the layout.
				delta?.previousPeriod?.let { previousPeriod ->
					fieldCard.receiveTitle.text = TurnoverDeadlineLine.formatDelta(context, previousPeriod)
				}
				fieldCards.addView(fieldCard.root)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent.context )
		val binding = DetailCardBinding.inflate(inflater, parent, false)
		return ViewHolder(binding)
	}

	companion object {

		private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TurnoverReport>() {

			// Matching ids make DiffUtil treat two entries as the same report, and
			// areContentsEqual then decides whether the card is rebound.
			override fun areItemsTheSame(oldItem: TurnoverReport, newItem: TurnoverReport) = oldItem.areIdsEqual(newItem)

			override fun areContentsTheSame(oldItem: TurnoverReport, newItem: TurnoverReport) = oldItem.areContentsEqual(newItem)

		}
	}

	class ViewHolder(val binding: DetailCardBinding) : RecyclerView.ViewHolder(binding.root)
}
