package com.ixretec.ixretec.adapter

import android.view.View

/**
 * Callbacks of a profile list row; the check callbacks do nothing unless a listener needs them.
 */
interface ProfileListListener {
    fun onItemDetailsClick(item: ProfileListItem, sharedElement: View)

    fun onItemChecked(item: ProfileListItem) {}

    fun onItemUnchecked(item: ProfileListItem) {}
}
