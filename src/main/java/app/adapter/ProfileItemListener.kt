package app.adapter

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.adapter.ProfileListListener

/**
 * Adds single-item click and long-click callbacks on top of ProfileListListener.
 */
interface ProfileItemListener : ProfileListListener {
    fun onItemClick(item: ProfileListItem)
    fun onItemLongClick(item: ProfileListItem)

    /** A row whose box gets checked is taken up as a long click, one unchecked as a click. */
    override fun onItemChecked(item: ProfileListItem) = onItemLongClick(item)

    override fun onItemUnchecked(item: ProfileListItem) = onItemClick(item)
}
