/*
 * Shows a paged list of IssueV2 items as rows built from DetailRowsBinding. The paging base class
 * supplies items through getItem, which may return null, so binding and clicks act only on
 * non-null items. Each holder fills in the title, the number, a status badge, the account and
 * company line, an optional location with a GPS icon, and the creation date. Clicks go to the
 * IssueClickListener along with the row view, whose transition name is tied to the issue id.
 * DIFF_CALLBACK lets the paging diff tell moved issues from changed ones.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.paging.PagingDataAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.StatusColors
import com.ixretec.ixretec.util.resolveColorAttr
import app.ui.binding.DetailRowsBinding
import datetime.DateTimeHelper
import androidx.appcompat.content.res.AppCompatResources
import app.ui.hide
import app.ui.show

/**
 * The constructor context is used for the GPS icon and its tint color, while the other lookups use
 * each row's own context.
 */
class IssueReportAdapter(
    private val context: Context,
    private val actionListener: IssueClickListener
) :
    PagingDataAdapter<IssueV2, IssueReportAdapter.IssueViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        val binding = DetailRowsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IssueViewHolder(binding)
    }

    inner class IssueViewHolder(private val binding: DetailRowsBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // A holder that is being removed or is not yet laid out has NO_POSITION, and
                // looking up that index would be invalid, so such clicks are dropped.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.let { issue ->
                    actionListener.onIssueClick(issue, binding.root)
                }
            }
        }

        fun bind(issue: IssueV2) {
            // The transition name is unique per issue (id 42 gives message_42), so the view passed
            // to onIssueClick can serve as a shared element.
            androidx.core.view.ViewCompat.setTransitionName(
                binding.root,
                "message_${issue.id}"
            )
            Profile.loadCompanyImage(
                binding.root.context,
                issue.company,
                binding.icon,
                Profile.Size.MEDIUM
            )

            binding.footerText.text = HtmlUtils.fromHtml(issue.title)
            binding.subtitleText.text = issue.fullIssueNumber

            // The badge shows only when the category has a status and one is set. INVISIBLE,
            // unlike hiding, keeps the badge's layout space.
            if (issue.category.hasStatus && issue.status != null) {
                binding.labelText.visibility = View.VISIBLE
                binding.labelText.text =
                    StatusColors.getStatusText(binding.root.context, issue.status)
                binding.labelText.setTextColor(
                    StatusColors.getStatusColor(binding.root.context, issue.status, false)
                )
                // mutate gives this row its own drawable state, so setting the color does not
                // spread to other views that share the background. The cast requires the
                // background to be a GradientDrawable.
                val shape = binding.labelText.background.mutate() as GradientDrawable
                val color = StatusColors.getStatusColor(binding.root.context, issue.status, true)
                shape.setColor(color)
                shape.setStroke(1, color)
                binding.labelText.background = shape
            } else {
                binding.labelText.visibility = View.INVISIBLE
            }

            // With account A and company B the line reads "A | B", while a blank account name
            // leaves just "B".
            binding.valueText.text =
                if (issue.account.name.isBlank())
                    HtmlUtils.fromHtml(issue.company.name)
                else
                    HtmlUtils.fromHtml("${issue.account.name} | ${issue.company.name}")

            // A location shows only when its type is not NONE and its text is non-empty.
            if (issue.locationType != IssueLocationType.NONE
                && issue.location != null
                && issue.location?.length ?: 0 > 0) {
                binding.noteText.show()
                binding.noteText.text =
                    HtmlUtils.fromHtml(issue.location
                    )
                if (issue.locationType == IssueLocationType.GPS) {
                    val wrappedDrawable =
                        AppCompatResources.getDrawable(context, R.drawable.ic_gps_fixed_black_36dp)!!
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        context.resolveColorAttr(

                            android.R.attr.textColorSecondary
                        )
                    )
                    // The bounds shrink the icon to 60 percent, so 108 by 108 pixels becomes 64 by
                    // 64 after truncation. setCompoundDrawables uses these bounds as set.
                    wrappedDrawable.setBounds(
                        0,
                        0,
                        (wrappedDrawable.intrinsicWidth * 0.6).toInt(),
                        (wrappedDrawable.intrinsicHeight * 0.6).toInt()
                    )
                    binding.noteText.setCompoundDrawables(
                        wrappedDrawable,
                        null,
                        null,
                        null
                    )
                } else {
                    // Holders are recycled, so a row that once showed a GPS location must have its
                    // icon cleared here.
                    binding.noteText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
            } else binding.noteText.hide()

            binding.titleText.text =
                DateTimeHelper.getBestDateFormat("dd-MM-yyyy").format(issue.createdAt)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IssueV2>() {
            // Identity through areIdsEqual decides moves and inserts, and areContentsEqual decides
            // whether a kept item is rebound.
            override fun areItemsTheSame(oldItem: IssueV2, newItem: IssueV2): Boolean {
                return oldItem.areIdsEqual(newItem)
            }

            override fun areContentsTheSame(oldItem: IssueV2, newItem: IssueV2): Boolean {
                return oldItem.areContentsEqual(newItem)
            }
        }
    }
}
