// Stand-in for androidx.hilt:hilt-navigation-fragment (not served here): hiltNavGraphViewModels,
// a view model scoped to a navigation graph and made by Hilt, built on navigation's
// navGraphViewModels and the served HiltViewModelFactory (androidx.hilt:hilt-navigation).
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

/**
 * The view model of type [VM] held by the back stack entry of the graph [navGraphId], made by
 * Hilt's factory for that entry.
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) {
        HiltViewModelFactory(requireActivity(), findNavController().getBackStackEntry(navGraphId))
    }
