/*
 * Binds profile list items into rows of a RecyclerView, one row layout per adapter. Each bind
 * shows or hides the icon, subtitle, third line and role labels, renders text as HTML, loads the
 * small profile image and names the logo view for shared-element transitions. Clicks and checkbox
 * changes look up the item again at the holder's current adapter position and pass it to the
 * listener. Call setLogoPrefix before rows bind so the transition names carry the prefix.
 */
package com.ixretec.ixretec.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProfileItemListener as CheckableProfileListItemClickListener
import app.adapter.ContentAdapter
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile

class ProfileListAdapter(
    context: Context,
    private val memberListItemListener: ProfileItemListener,
    private val isSelectable: Boolean = false,
    private val showIcon: Boolean = false
) : ContentAdapter<ProfileListItem, ProfileListAdapter.ProfileViewHolder>(context) {

    /**
     * Leading part of every logo transition name; while null, the string template writes it as the
     * text "null".
     */
    private var logoPrefix: String? = null

    companion object {

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        fun create(layoutResId: Int, parent: ViewGroup): ProfileViewHolder {
            return ProfileViewHolder(LayoutInflater.from(parent.context)
                .inflate(layoutResId, parent, false))
        }
    }

    /**
     * Title, subtitle, row layout and logo must exist in the inflated layout or the !! lookups
     * throw; the other four views may be absent and are then skipped through safe calls.
     */
    class ProfileViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val titleView: TextView = v.findViewById<TextView>(R.id.title)!!
        val subtitleView: TextView = v.findViewById<TextView>(R.id.subtitle)!!
        val thirdLineView: TextView? = v.findViewById(R.id.thirdLine)
        val rolesView: TextView? = v.findViewById(R.id.roles)
        val rowLayout: RelativeLayout = v.findViewById<RelativeLayout>(R.id.layout_row)!!
        val logoView: ImageView = v.findViewById<ImageView>(R.id.logo)!!
        val checkBox: CheckBox? = v.findViewById(R.id.checkBox)
        val iconView: ImageView? = v.findViewById(R.id.icon)
    }

    /**
     * With a single view type, the layout depends only on isSelectable.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        if (showIcon) {
            holder.iconView?.show()
        } else {
            holder.iconView?.hide()
        }

        with(getItem(position)) {
            val transitionSuffix = if (profileType == ProfileListItem.TYPE.COMPANY) {
                "_company_logo"
            } else {
                "_account_logo"
            }
            // With prefix "team", a company item at position 3 gets "team_company_logo_3", so
            // names stay unique per row.
            ViewCompat.setTransitionName(holder.logoView, "$logoPrefix${transitionSuffix}_$position")

            // Set title, using HTML where appropriate
            holder.titleView.text = HtmlUtils.fromHtml(title ?: "")

            // The row layout's view id becomes the bind position, so it changes whenever the
            // holder is rebound.
            holder.rowLayout.id = position
            if (!subtitle.isNullOrEmpty()) {
                holder.subtitleView.show()
                holder.subtitleView.text = HtmlUtils.fromHtml(subtitle)
            } else {
                holder.subtitleView.hide()
            }

            if (!thirdLine.isNullOrEmpty()) {
                holder.thirdLineView?.show()
                holder.thirdLineView?.text = HtmlUtils.fromHtml(thirdLine)
            } else {
                holder.thirdLineView?.hide()
            }

            // Roles have been assigned to the account
            if (!roles.isNullOrEmpty()) {
                // Role names are inserted into the markup as they are, and this overload of
                // fromHtml also takes the context.
                holder.rolesView?.show()
                // Each role becomes an HTML label span preceded by &nbsp;, and the spans are
                // joined with two spaces.
                val formattedRoles: CharSequence = HtmlUtils.fromHtml(context, roles
                        .joinToString("  ") { role -> "&nbsp;<span class=\"label issue-status-label default\">${role.name}</span>" })

                holder.rolesView?.text = formattedRoles
            } else {
                holder.rolesView?.hide()
            }

            // The logo is refreshed on every bind, so a recycled row never shows the previous
            // item's image.
            Profile.loadProfileImageView(context, this, holder.logoView, Profile.Size.SMALL)

            // Setup click handling
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not at bind time, so moved rows
                // report their current item; if getItem returns null, nothing is reported.
                this@ProfileListAdapter.getItem(holder.bindingAdapterPosition)?.let { pi ->
                    memberListItemListener.onItemClick(pi, holder.itemView.findViewById<View>(R.id.logo)!!)
                }
            }

            // A recycled holder takes this item's check state, set before the listener so that
            // nothing is reported; a checked item that can't be unchecked keeps its box locked.
            holder.checkBox?.setOnCheckedChangeListener(null)
            // Bound while the listener is null, so restoring the state fires no callback.
            holder.checkBox?.isChecked = isChecked
            // For example, a checked item with canUnCheck false gets a disabled box; an unchecked
            // item is always enabled.
            holder.checkBox?.isEnabled = canUnCheck || !isChecked

            // Setup check handling
            holder.checkBox?.setOnCheckedChangeListener { _, isChecked ->
                if (this@ProfileListAdapter.memberListItemListener is CheckableProfileListItemClickListener) {
                    // Checking reports onItemLongClick and unchecking reports onItemClick, and
                    // only when the listener implements the aliased interface.
                    this@ProfileListAdapter.getItem(holder.bindingAdapterPosition)?.let { pi ->
                        if (isChecked) {
                            (this@ProfileListAdapter.memberListItemListener as CheckableProfileListItemClickListener).onItemLongClick(pi)
                        } else {
                            (this@ProfileListAdapter.memberListItemListener as CheckableProfileListItemClickListener).onItemClick(pi)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return if (isSelectable) {
            Companion.create(R.layout.layout_row_assets_controller, parent)
        } else {
            Companion.create(R.layout.layout_row_assets, parent)
        }
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    fun setLogoPrefix(logoTransitionPrefix: String?) {
        logoPrefix = logoTransitionPrefix
    }
}
