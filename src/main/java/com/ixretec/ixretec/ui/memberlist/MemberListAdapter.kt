/*
 * Displays paged profile items in a RecyclerView, using the callback passed to the
 * PagingDataAdapter constructor to diff items by id and then by content. Each bind fills a holder
 * from ProfileListAdapter in one of two layouts. The compact layout shows only the subtitle in the
 * title view. The full layout shows the title, subtitle and logo image. Clicks go to the supplied
 * listener.
 */
package com.ixretec.ixretec.ui.memberlist

import com.ixretec.ixretec.util.fromHtml

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.Profile
class MemberListAdapter(
    private val context: Context,
    private val memberListItemListener: ProfileItemListener
) : PagingDataAdapter<ProfileListItem, ProfileListAdapter.ProfileViewHolder>(
    object : DiffUtil.ItemCallback<ProfileListItem>() {
        /**
         * Identity check; only items judged the same here are then compared by areContentsTheSame
         * to decide whether a rebind is needed.
         */
        override fun areItemsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean =
            oldItem.areIdsEqual(newItem)

        override fun areContentsTheSame(oldItem: ProfileListItem, newItem: ProfileListItem): Boolean =
            oldItem.areContentsEqual(newItem)
    }
) {
    private var query: String? = null
    private var compact: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileListAdapter.ProfileViewHolder {
        return ProfileListAdapter.create(R.layout.context_item_research_request_profile, parent)
    }

    override fun onBindViewHolder(holder: ProfileListAdapter.ProfileViewHolder, position: Int) {
        val profile = getItem(position)
        // getItem yields null for a placeholder not yet loaded, so the holder keeps whatever it
        // showed before.
        if (profile == null) {
            return
        }

        if (compact) {
            holder.titleView.text = profile.subtitle?.fromHtml()
            holder.logoView.hide()
            holder.subtitleView.hide()
        } else {
            holder.logoView.show()
            holder.subtitleView.show()

            when (profile.profileType) {
                ProfileListItem.TYPE.COMPANY -> {
                }
                else -> {
                }
            }

            // Unique per profile id, for example id 42 gives "profile_42", so a shared-element
            // transition can find this row.
            ViewCompat.setTransitionName(holder.itemView, "profile_${profile.id}")

            profile.title?.let {
                holder.titleView.text = it.fromHtml()
            }
            holder.rowLayout.id = position

            // Fall back to the lazily built subtitle when none is set
            val subtitle = profile.subtitle ?: profile.subtitleCreator?.invoke()
            // Setting null when no subtitle exists keeps a recycled holder from showing another
            // profile's text.
            subtitle?.let { holder.subtitleView.text = it.fromHtml() } ?: run { holder.subtitleView.text = null }

            Profile.loadProfileImageView(context, profile, holder.logoView, Profile.Size.SMALL)
        }

        // Replaced on every bind, so the click reports the profile bound most recently.
        holder.itemView.setOnClickListener {
            memberListItemListener.onItemClick(profile, holder.itemView)
        }
    }

    // Only stores the value; items already shown are not rebound.
    fun setQuery(query: String?){
        this.query = query
    }
}
