/*
 * Returns the view model store of the lazily resolved back stack entry, so view models live as
 * long as that entry.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import app.state.unwrap

class ViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke() = unwrap(backStackEntry).viewModelStore
}
