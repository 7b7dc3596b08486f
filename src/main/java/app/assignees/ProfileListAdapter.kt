/*
 * A paging adapter that lists profiles with a checkbox each, checking those whose id appears in
 * the assignee list given to setAssignees. Rows are matched by areIdsEqual and compared by
 * areContentsEqual when new pages are diffed. Tapping a row toggles its checkbox, and each check
 * or uncheck reports the item at the holder's current position to the ProfileItemListener.
 */
package app.assignees

import android.content.Context
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProfileItemListener
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListAdapter as ProfileItemAdapter
import com.ixretec.ixretec.adapter.ProfileListAdapter.ProfileViewHolder
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

class ProfileListAdapter(
    private val context: Context,
    private val memberListItemListener: ProfileItemListener
) : PagingDataAdapter<ProfileListItem, ProfileViewHolder>(object : DiffUtil.ItemCallback<ProfileListItem>() {
    override fun areContentsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean {
        return oldItem.areContentsEqual(newItem)
    }

    override fun areItemsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean {
        return oldItem.areIdsEqual(newItem)
    }
}) {

    private var assignees: List<ProfileListItem>? = null
    private var logoPrefix: String? = null

    // Only stores the list; rows that are already bound keep their checked state until they are
    // bound again.
    fun setAssignees(assignees: List<ProfileListItem>?) {
        this.assignees = assignees
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item: ProfileListItem? = getItem(position)

        if (item == null) {
            return
        }
        // The name joins logoPrefix, company or account, and the position; for example, a company
        // row at position 3 gets "<logoPrefix>_company_logo_3", so each row's name differs.
        val logoTransitionName = if (item.profileType === ProfileListItem.TYPE.COMPANY) {
            "${logoPrefix}_company_logo"
        } else {
            "${logoPrefix}_account_logo"
        }
        ViewCompat.setTransitionName(holder.logoView, "${logoTransitionName}_${position}")

        val title = item.title
        if (title != null) {
            holder.titleView.text = HtmlUtils.fromHtml(title)
        }
        holder.rowLayout.id = position

        // An explicit subtitle wins and subtitleCreator is the fallback; when both are absent the
        // text is cleared so a recycled holder does not keep the previous row's subtitle.
        val subtitle = item.subtitle ?: item.subtitleCreator?.invoke()
        if (subtitle != null) {
            holder.subtitleView.text = HtmlUtils.fromHtml(subtitle)
        } else {
            holder.subtitleView.text = null
        }

        Profile.loadProfileImageView(
            context,
            item,
            holder.logoView,
            Profile.Size.SMALL
        )

        // Matching is by id only; a null list leaves every row unchecked.
        val isAssigned = assignees != null && assignees!!.any { it.id == item.id }
        "Is assigned: ${item.title}: $isAssigned (${assignees?.size} assignees)"
        // The old listener is removed before isChecked is set, otherwise restoring the state on a
        // recycled holder would fire it and report a check or uncheck the user never made.
        holder.checkBox!!.setOnCheckedChangeListener(null)
        holder.checkBox!!.isChecked = isAssigned

        holder.itemView.setOnClickListener {
            holder.checkBox!!.toggle()
        }

        // Uses the holder's current bindingAdapterPosition rather than the bound position, since
        // the row may have moved; NO_POSITION means the holder is no longer bound, so the change
        // is ignored.
        holder.checkBox?.setOnCheckedChangeListener(){ buttonView: CompoundButton, isChecked: Boolean ->
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
            val item = getItem(holder.bindingAdapterPosition)

            if (item != null) {
                if (isChecked)
                    memberListItemListener.onItemChecked(item)
                else
                    memberListItemListener.onItemUnchecked(item)
            }
        }
    }

    // Every row uses the same lifecycle-resource profile layout, built through the shared factory
    // of the other ProfileListAdapter.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return ProfileItemAdapter.create(R.layout.adapter_profile_lifecycle_resource, parent)
    }
}
