/*
 * Returns the ViewModelStore of a lazily resolved back stack entry, so ViewModels kept there live
 * as long as that entry.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class BackStackEntryViewModelStoreGetter(
    private val entry: Lazy<NavBackStackEntry>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return entry.value.viewModelStore
    }
}
