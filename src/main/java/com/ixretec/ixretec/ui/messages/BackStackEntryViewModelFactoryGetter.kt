/*
 * Builds a HiltViewModelFactory from the hosting activity and the back stack entry's default
 * factory, so ViewModels scoped to a navigation entry still get Hilt injection; the lazy entry
 * resolves only when invoked.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class BackStackEntryViewModelFactoryGetter(
    private val fragment: Fragment,
    private val entry: Lazy<NavBackStackEntry>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        HiltViewModelFactory(
            fragment.requireActivity(),
            entry.value.defaultViewModelProviderFactory
        )
}
