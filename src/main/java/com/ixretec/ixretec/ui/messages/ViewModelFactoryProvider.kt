/*
 * Builds a Hilt view-model factory from the fragment's activity and the back-stack entry's default
 * factory; requireActivity throws if the fragment is not attached.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke() = androidx.hilt.navigation.HiltViewModelFactory(
        fragment.requireActivity(),
        owner.value.defaultViewModelProviderFactory
    )
}
