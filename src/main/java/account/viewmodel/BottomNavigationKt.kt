/*
 * Draws a Compose bottom navigation bar from a list of BottomTab items and navigates a
 * NavController to a chosen tab. BottomNavigation only renders: it marks tabs selected from the
 * current NavDestination and reports taps through onClickTab, leaving navigation to the caller.
 * navigateToTab performs that navigation with options that keep a single copy of the tab on top,
 * pop back to the graph's start destination while saving state, and restore the tab's saved state
 * on return.
 */
package account.viewmodel

import app.navigation.BottomTab
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import app.compose.AppTheme
import androidx.compose.ui.graphics.Color

@Composable
fun BottomNavigation(
    tabs: List<BottomTab>,
    selectedTab: NavDestination?,
    onClickTab: (BottomTab) -> Unit
) {
    // The Box paints white and pads its child down by 1dp, so a 1dp white strip shows above the
    // bar's surface color.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .background(color = Color.White)
            .padding(top = 1.dp)
    ) {
        BottomNavigation(
            backgroundColor = MaterialTheme.colors.surface,
            elevation = BottomNavigationDefaults.Elevation,
        ) {
            tabs.forEach { item ->
                val selected = selectedTab?.hierarchy?.any { it.id == item.id } == true
                BottomNavigationItem(
                    selected = selected,
                    onClick = { onClickTab.invoke(item) },
                    icon = {
                        BadgedBox(
                            badge = {
                                if (item.badgeCount > 0) {
                                    Badge(
                                        backgroundColor = MaterialTheme.colors.secondary
                                    ) {
                                        Text(item.badgeCount.toString())
                                    }
                                }
                            }
                        ) {
                            // The icon reuses the tab's name string as its accessibility
                            // description, matching the label.
                            Icon(painterResource(item.icon), contentDescription = stringResource(item.name))
                        }
                    },
                    label = {
                        Text(
                            stringResource(item.name),
                            softWrap = false
                        )
                    },
                    selectedContentColor = MaterialTheme.colors.primary,
                    unselectedContentColor = AppTheme.colors.unselectedContent
                )
            }
        }
    }
}

fun navigateToTab(item: BottomTab, navController: NavController) {
    val navOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .apply {
            // Both !! need a current destination with a parent graph, so this must run only after
            // the NavController has shown a destination.
            val graph = navController.currentDestination!!.parent!!
            // Activity destinations get their own set of transition resources
            if (graph.findNode(item.id) is ActivityNavigator.Destination) {
                setEnterAnim(2130772001)
                setExitAnim(2130772002)
                setPopEnterAnim(2130772003)
                setPopExitAnim(2130772004)
            } else {
                setEnterAnim(2130837536)
                setExitAnim(2130837537)
                setPopEnterAnim(2130837538)
                setPopExitAnim(2130837539)

            }
        }
        .setPopUpTo(navController.graph.findStartDestination().id, false, true)
        .build()

    try {
        // navigate throws IllegalArgumentException when item.id is not a destination reachable
        // from the current graph; catching it leaves the current screen unchanged.
        navController.navigate(item.id, null, navOptions)
    } catch (_: IllegalArgumentException) {
    }
}
