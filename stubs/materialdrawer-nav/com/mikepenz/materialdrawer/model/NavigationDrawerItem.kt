// Stand-in for com.mikepenz.materialdrawer.model.NavigationDrawerItem (materialdrawer-nav, not
// served here): a drawer item that opens the navigation destination [resId] when clicked; it
// shows and behaves as the wrapped [item], whose identifier becomes the destination id.
package com.mikepenz.materialdrawer.model

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

class NavigationDrawerItem<VH : RecyclerView.ViewHolder>(
    val resId: Int,
    val item: IDrawerItem<VH>,
    val args: Bundle? = null,
    val options: NavOptions? = null,
) : IDrawerItem<VH> by item {
    init {
        item.identifier = resId.toLong()
    }
}
