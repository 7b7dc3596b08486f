/*
 * Binds issues into rows of a recycler list and forwards row taps to an IssueActionListener. Each
 * holder installs one click listener when it is created and looks up the item only at click time.
 * bind repaints the row on every reuse: a striped background, an HTML type label, an optional
 * colored status badge and the location text.
 */
package com.ixretec.ixretec.ui.issues

import app.adapter.ContentAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.StatusColors
import databinding.IssueItemBinding

class IssueAdapter(context: Context, private val actionListener: IssueActionListener) : ContentAdapter<Issue, IssueAdapter.IssueViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        val binding = IssueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IssueViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        // getItem can yield null, and such a row keeps whatever it showed last.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    inner class IssueViewHolder(private val binding: IssueItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // A holder that is being removed or laid out has no position, so taps at that
                // moment are dropped instead of reading an invalid index.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(absoluteAdapterPosition)?.let {
                    actionListener.onIssueSelected(it)
                }
            }
        }

        fun bind(warning: Issue) {
            // Rows are striped by parity, so position 0 gets item_even and position 1 gets
            // item_odd.
            if (absoluteAdapterPosition % 2 == 0) {
                binding.row.setBackgroundResource(R.color.item_even)
            } else {
                binding.row.setBackgroundResource(R.color.item_odd)
            }
            binding.type.text = HtmlUtils.fromHtml(warning.type.name + " | " + warning.type.category)

            if(warning.type.statusEnabled) {
                binding.status.visibility = View.VISIBLE

                binding.status.text = StatusColors.getLabel(context, warning.status)
                // mutate() gives this view its own copy of the drawable so the color does not
                // spread to other badges sharing it. The background must be a GradientDrawable or
                // the cast throws.
                val badgeBackground = binding.status.background.mutate() as GradientDrawable
                val color: Int = StatusColors.getStatusColor(context, warning.status, true)
                badgeBackground.setColor(color)
                badgeBackground.setStroke(1, color)

                binding.status.background = badgeBackground
                binding.status.setTextColor(StatusColors.getStatusColor(context, warning.status, false))
            } else {
                // Visibility is reset explicitly because a recycled holder may still show a
                // previous issue's badge.
                binding.status.visibility = View.GONE
            }

            val locationString = warning.locationString
            if (locationString != null && locationString.isNotEmpty()) {
                binding.location.text = HtmlUtils.fromHtml(locationString)
            } else {
                binding.location.text = ""
            }
        }
    }


}
