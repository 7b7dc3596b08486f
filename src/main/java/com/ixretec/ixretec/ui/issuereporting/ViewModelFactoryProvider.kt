/*
 * Builds a Hilt view model factory from the fragment's activity and the back stack entry's default
 * factory, so view models scoped to that entry can get injected dependencies once the fragment is
 * attached.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.state.unwrap

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return HiltViewModelFactory(
            fragment.requireActivity(),
            unwrap(backStackEntry).defaultViewModelProviderFactory
        )
    }
}
