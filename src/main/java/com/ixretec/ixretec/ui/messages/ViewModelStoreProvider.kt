/*
 * Returns the back-stack entry's view-model store, resolving the lazy entry only when invoked.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ViewModelStoreProvider(private val owner: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
