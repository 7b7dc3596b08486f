/*
 * Forces a lazily obtained back stack entry, creating it on first access.
 */
package app.state

import androidx.navigation.NavBackStackEntry

fun unwrap(lazy: Lazy<NavBackStackEntry>) = lazy.unwrapValue()

private fun Lazy<NavBackStackEntry>.unwrapValue(): NavBackStackEntry = value
