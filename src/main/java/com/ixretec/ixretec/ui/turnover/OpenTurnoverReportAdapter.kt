/*
 * Turns a list of OpenTurnoverReport items into RecyclerView rows using one of two layouts. The
 * layout is chosen once for the whole adapter by the constructor's viewType, not per row.
 * onCreateViewHolder builds either a ReportViewHolder on a card-with-actions layout or a
 * DeadlineViewHolder on a detail layout. onBindViewHolder hands each report, the adapter's context
 * and the shared listener to the holder's bind. Both holders decide which labels and buttons to
 * show from the report's status, whether its period is ongoing, whether it carries the
 * "turnover.report.create" permission, and the adapter-wide showActions flag; button taps leave
 * through OnReportActionListener.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.fromHtml

import app.adapter.ContentAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardActionBinding
import app.ui.binding.ItemDetailBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.util.resolveColorAttr
import com.ixretec.ixretec.view.turnover.TurnoverDeadlineLine
import app.ui.hide
import app.ui.show

class OpenTurnoverReportAdapter(
    context: Context,
    private val viewType: Int,
    private val actionListener: OnReportActionListener
) : ContentAdapter<OpenTurnoverReport, OpenTurnoverReportAdapter.BaseReportViewHolder>(context) {
    companion object {
        /**
         * Constructor viewType that selects the card layout; any other value selects the detail
         * layout.
         */
        const val GET_REPORTS_DEFAULT = 0
    }

    /**
     * Controls whether a missed-deadline report without the create permission offers its action
     * button, in both layouts.
     */
    var showActions: Boolean = true
        set(value) {
            // Only a real change triggers a full rebind, so assigning the same value again costs
            // nothing.
            if (field != value) {
                notifyDataSetChanged()
            }
            field = value
        }

    override fun onBindViewHolder(holder: BaseReportViewHolder, position: Int) {
        val report = getItem(position)
        holder.bind(report, context, actionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseReportViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The viewType argument from RecyclerView is ignored in favour of the constructor value,
        // so every row in one adapter shares the same layout.
        return when (this.viewType) {
            GET_REPORTS_DEFAULT -> {
                val binding = CardActionBinding.inflate(inflater, parent, false)

                ReportViewHolder(binding)
            }

            else -> {
                val binding = ItemDetailBinding.inflate(inflater, parent, false)

                DeadlineViewHolder(binding)
            }
        }
    }

    /**
     * Common base so onBindViewHolder can bind without knowing which of the two layouts was
     * created.
     */
    abstract class BaseReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            report: OpenTurnoverReport,
            context: Context,
            listener: OnReportActionListener
        )
    }

    inner class DeadlineViewHolder(private val binding: ItemDetailBinding) :
        BaseReportViewHolder(binding.root) {

        override fun bind(
            report: OpenTurnoverReport,
            context: Context,
            listener: OnReportActionListener
        ) {
            binding.valueText.text = report.period.nameShort.capitalize()
            // The scheme name is parsed as HTML, so markup in it renders as styled text rather
            // than literal tags.
            binding.statusText.text = HtmlUtils.fromHtml(report.scheme.name)

            // The deadline line is always formatted in its short form, but it is visible only
            // while the report is OPEN.
            val deadlineText = TurnoverDeadlineLine.format(context, report.deadline, report.status, TurnoverDeadlineLine.Size.SHORT)
            binding.timeLeft.setText(deadlineText)
            if (report.status == TurnoverReport.Status.OPEN) {
                binding.timeLeft.show()
            } else {
                binding.timeLeft.hide()
            }

            // Manage button visibility
            when (report.status) {
                TurnoverReport.Status.OPEN -> {
                    binding.firstButton.hide()
                    binding.deadlineExpired.hide()

                    // For an OPEN report exactly one status label shows: statusOpen once the
                    // period has ended, statusOngoing while it still runs.
                    if (!report.period.isOngoing()) {
                        binding.statusOpen.show()
                        binding.statusOngoing.hide()
                    } else {
                        binding.statusOpen.hide()
                        binding.statusOngoing.show()
                    }
                }

                TurnoverReport.Status.MISSED_DEADLINE -> {
                    binding.deadlineExpired.show()
                    binding.statusOngoing.hide()
                    binding.periodOngoing.hide()
                    // With the create permission the row shows statusOpen and no button; without
                    // it, firstButton appears only when showActions is true.
                    if (report.permissions.contains("turnover.report.create")) {
                        binding.statusOpen.show()
                        binding.firstButton.hide()
                    } else {
                        binding.statusOpen.hide()
                        if (showActions) {
                            binding.firstButton.show()
                        } else {
                            binding.firstButton.hide()
                        }
                    }
                }

                else -> {
                    // no button
                    binding.firstButton.hide()
                    binding.deadlineExpired.hide()
                    binding.statusOpen.hide()
                    binding.statusOngoing.hide()
                }
            }

            // Set button click listeners
            binding.firstButton.setOnClickListener {
                // The report is looked up from the current bindingAdapterPosition instead of the
                // bound argument, so a row that moved after binding reports its present item;
                // NO_POSITION (row removed or update pending) drops the tap.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClicked(getItem(bindingAdapterPosition))
            }

            // secondButton and thirdButton both lead to onActionRequested for the same report.
            binding.secondButton.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onActionRequested(getItem(bindingAdapterPosition))
            }

            binding.thirdButton.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onActionRequested(getItem(bindingAdapterPosition))
            }
        }
    }

    inner class ReportViewHolder(private val binding: CardActionBinding) :
        BaseReportViewHolder(binding.root) {

        override fun bind(
            report: OpenTurnoverReport,
            context: Context,
            listener: OnReportActionListener
        ) {
            // Buttons
            binding.secondaryButton.hide()
            // Holders are recycled, so all three buttons start hidden on every bind and each
            // branch then shows only the one it needs.
            binding.primaryButton.hide()
            binding.tertiaryButton.hide()
            if (report.status == TurnoverReport.Status.MISSED_DEADLINE) {
                binding.titleText.show()
                if (report.permissions.contains("turnover.report.create")) {
                    // With the permission the value text is cleared, and primaryButton sends the
                    // report captured at bind time rather than looking it up by position.
                    binding.valueText.text = null
                    binding.primaryButton.show()
                    binding.primaryButton.setOnClickListener {
                        listener.onActionRequested(report)
                    }
                } else {
                    // Without the permission, showActions picks between the tertiary button with
                    // the members-only message and no button with the non-members message.
                    if (showActions) {
                        binding.tertiaryButton.show()
                        binding.valueText.text = context.getString(R.string.turnover_missed_deadline_members_only)
                    } else {
                        binding.tertiaryButton.hide()
                        binding.valueText.text = context.getString(R.string.turnover_missed_deadline_non_members)
                    }
                    binding.valueText.setTextColor(context.resolveColorAttr(android.R.attr.textColorSecondary))
                    // Tapping the tertiary button goes to onItemClicked, unlike every other button
                    // in this holder.
                    binding.tertiaryButton.setOnClickListener {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        listener.onItemClicked(getItem(bindingAdapterPosition))
                    }
                }
            } else {
                binding.titleText.hide()
                // Reports that have not missed their deadline split on the period: an ongoing one
                // gets the secondary button and accent-coloured ongoing text, and a finished one
                // gets the full deadline line and the primary button.
                if (report.period.isOngoing()) {
                    binding.secondaryButton.show()
                    binding.valueText.setTextColor(context.resolveColorAttr(R.attr.colorAccent));
                    binding.valueText.text = context.getString(R.string.turnover_period_duration_ongoing)
                    binding.secondaryButton.setOnClickListener {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        listener.onActionRequested(getItem(bindingAdapterPosition))
                    }
                } else {
                    binding.valueText.setTextColor(context.resolveColorAttr(android.R.attr.textColorSecondary));
                    val deadlineText =
                        TurnoverDeadlineLine.format(context, report.deadline, report.status, TurnoverDeadlineLine.Size.FULL)
                    binding.primaryButton.show()
                    binding.valueText.setText(deadlineText)

                    // Set button click listener
                        binding.primaryButton.setOnClickListener {
                            listener.onActionRequested(report)
                        }
                }
            }


            // The short period name, with its first character upper-cased, goes in the footer, and
            // the HTML-parsed scheme name goes in the subtitle, for every status.
            binding.footerText.setText(report.period.nameShort.capitalize())

            binding.subtitleText.text = HtmlUtils.fromHtml(report.scheme.name)
        }
    }

    /**
     * The detail layout's firstButton and the card's tertiaryButton call onItemClicked; every
     * other wired button calls onActionRequested.
     */
    interface OnReportActionListener {
        fun onItemClicked(report: OpenTurnoverReport)
        fun onActionRequested(report: OpenTurnoverReport)
    }
}
