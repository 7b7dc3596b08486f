/*
 * Shows paged footfall reports as text cards whose title and body are rendered from HTML, and
 * passes each card click to the caller as the report at the clicked position. The diff callback
 * lets paging keep a card when report IDs match and redraw it only when the contents differ. Each
 * view holder gets a position-based click callback when it is created, and the adapter resolves
 * that position to a report, so holders never store a report themselves.
 */
package com.ixretec.ixretec.ui.footfall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.binding.CardTextBinding

class FootfallReportAdapter(val onClickListener: (FootfallReport?) -> Unit) :
    PagingDataAdapter<FootfallReport, FootfallReportAdapter.ReportViewHolder>(
        object : DiffUtil.ItemCallback<FootfallReport>() {
            override fun areItemsTheSame(
                oldItem: FootfallReport,
                newItem: FootfallReport
            ): Boolean {
                // Matching IDs tell paging that this is the same report, so its card is kept or
                // moved instead of being removed and inserted again.
                return oldItem.areIdsEqual(newItem)
            }

            override fun areContentsTheSame(
                oldItem: FootfallReport,
                newItem: FootfallReport
            ): Boolean {
                return oldItem.areContentsEqual(newItem)
            }
        }
    ) {

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // getItem can return null for a position whose page has not loaded yet, and binding is
        // then skipped.
        getItem(position)?.let { report ->
            holder.bind(report)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReportViewHolder {
        val binding = CardTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Translates the clicked position into the report at that position
        return ReportViewHolder(binding) { position -> onClickListener(getItem(position)) }
    }

    class ReportViewHolder(
        private val binding: CardTextBinding,
        onClickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than when the holder is created,
                // because a recycled holder shows different reports over time.
                onClickListener(bindingAdapterPosition)
            }
        }

        fun bind(report: FootfallReport) {
            // Both fields go through HtmlUtils.fromHtml, so report text can contain markup rather
            // than plain strings.
            binding.bodyView.text = HtmlUtils.fromHtml(report.description)
            binding.titleView.text = HtmlUtils.fromHtml(report.title)
        }
    }
}
