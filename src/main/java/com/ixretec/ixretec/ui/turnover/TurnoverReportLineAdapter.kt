/*
 * A RecyclerView adapter, built on ContentAdapter, that lists turnover reports as rows separated
 * by dividers. A missed-deadline report shows an error-colored subtitle and a single info card,
 * whose message depends on the filledIn flag. Any other report shows one card per non-zero answer.
 * setFilledIn changes the flag and triggers a full rebind so that the missed-deadline cards pick
 * up the new message.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.util.fromHtml

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import app.ui.binding.BarrierImageBinding
import app.ui.binding.CardInfoBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.applyColorSpan
import com.ixretec.ixretec.util.resolveColorAttr
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine

class TurnoverReportLineAdapter(context: Context, private val onClickListener: (TurnoverReport) -> Unit) : ContentAdapter<TurnoverReport, TurnoverReportLineAdapter.ViewHolder>(context) {

	/**
	 * This flag chooses the message on missed-deadline cards; it starts true.
	 */
	private var filledIn = true

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val report = getItem(position)

		holder.binding.secondaryText.text = report.period.nameShort.capitalize()
		holder.binding.primaryText.text = report.scheme.name.fromHtml()

		val fieldCards = holder.binding.touched
		// The cards left from a recycled row are removed before this row's cards are added.
		fieldCards.removeAllViews()

		holder.binding.root.setOnClickListener { onClickListener(report!!) }
		if (report.status == TurnoverReport.Status.MISSED_DEADLINE) {
			holder.binding.backgroundImage.isSelected = false

			holder.binding.subTitle.show()
			// The error color is resolved from the current theme's colorError attribute and
			// applied as a span over the message.
			val color = context.resolveColorAttr(R.attr.colorError)
			holder.binding.subTitle.text = applyColorSpan(context.getString(R.string.turnover_report_missed_deadline), color)

			val cardItem = CardInfoBinding.inflate(LayoutInflater.from(context), fieldCards, false)

			cardItem.badgeImage.isSelected = false

			cardItem.detailGroup.hide()
			cardItem.titleText.show()

			// When true, the message is the kept-for-future text; when false, it is the
			// things-changed text.
			if (filledIn) cardItem.titleText.text = context.getString(R.string.turnover_schemes_missed_deadline_kept_for_future)
			else cardItem.titleText.text = context.getString(R.string.turnover_schemes_missed_deadline_things_changed)

			fieldCards.addView(cardItem.root)
		}
		else {
			holder.binding.backgroundImage.isSelected = true
			holder.binding.subTitle.show()

			// The subtitle was shown just above, so for a passed but not missed deadline it ends
			// up hidden.
			if (!report.isDeadlinePassed()) holder.binding.subTitle.text = TurnoverDeadlineLine.formatDeadline(context, report.deadline, report.status, TurnoverDeadlineLine.Size.MEDIUM)
			else holder.binding.subTitle.hide()

			val answers = report.turnoverFieldAnswers

			// The same filter is used as in TurnoverReportAdapter: an amount of exactly "0" is
			// skipped, while null answers and a null list are handled without error.
			answers?.filterNot { it.answer?.amount == "0" }?.forEach {
				val cardItem = CardInfoBinding.inflate(LayoutInflater.from(context), fieldCards, false)

				cardItem.badgeImage.isSelected = true

				cardItem.detailGroup.show()
				cardItem.titleText.hide()

				// The icon and question text are filled only when the scheme has a field for this
				// question id.
				report.scheme.getTurnoverField(it.questionId)?.let { field ->
					cardItem.iconImage.setImageDrawable(context.getDrawable(field.getIconRes(context)))
					cardItem.subtitleText.text = field.question.fromHtml()
				}

				cardItem.valueText.text = it.answer?.formattedValue

				fieldCards.addView(cardItem.root)
			}
		}

		// Both dividers are reset because holders are reused. The first row then loses its top
		// divider and the last row loses its bottom divider; with itemCount 1, both are hidden.
		holder.binding.topDivider.show()
		holder.binding.bottomDivider.show()

		if (position == 0) holder.binding.topDivider.hide()
		if (position == itemCount - 1) holder.binding.bottomDivider.hide()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = BarrierImageBinding.inflate(inflater, parent, false)
		return ViewHolder(binding)
	}

	fun setFilledIn(value: Boolean) {
		// Notifies only on a real change. The rebind runs in a later layout pass, so it reads the
		// value assigned on the next line.
		if (filledIn != value) notifyDataSetChanged()
		filledIn = value
	}

	class ViewHolder(val binding: BarrierImageBinding) : RecyclerView.ViewHolder(binding.root)
}
