// Stand-in for materialdrawer-nav's MaterialDrawerSliderView.setupWithNavController (not served
// here): clicking a NavigationDrawerItem navigates to its destination, and the item of the current
// destination is shown selected.
package com.mikepenz.materialdrawer.util

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import com.mikepenz.materialdrawer.model.NavigationDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

/**
 * Clicks on a [NavigationDrawerItem] navigate to its destination and close the drawer; other items
 * go to [fallBackListener]. The item whose destination is shown becomes the selected one.
 */
fun MaterialDrawerSliderView.setupWithNavController(
    navController: NavController,
    fallBackListener: ((view: View?, item: IDrawerItem<*>, position: Int) -> Boolean)? = null,
) {
    onDrawerItemClickListener = { view, item, position ->
        if (item is NavigationDrawerItem<*>) {
            navController.navigate(item.resId, item.args, item.options)
            false
        } else {
            fallBackListener?.invoke(view, item, position) ?: false
        }
    }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        val selected = itemAdapter.adapterItems.firstOrNull { item ->
            item is NavigationDrawerItem<*> && destination.hierarchy.any { it.id == item.resId }
        }
        if (selected != null) setSelection(selected.identifier, false)
    }
}
