/*
 * Single-method callback that receives a navigation destination and returns a Boolean result.
 */
package app.nav

import androidx.navigation.NavDestination

fun interface DestinationSelectedListener {
    fun onDestinationSelected(destination: NavDestination): Boolean
}
