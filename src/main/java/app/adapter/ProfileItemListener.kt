package app.adapter

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.adapter.ProfileListListener

/**
 * Adds single-item click and long-click callbacks on top of ProfileListListener.
 */
interface ProfileItemListener : ProfileListListener {
    fun onItemClick(item: ProfileListItem)
    fun onItemLongClick(item: ProfileListItem)
}
