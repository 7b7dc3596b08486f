/*
 * Returns the back stack entry's default CreationExtras, resolving the lazy entry only on first
 * use rather than at construction.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class BackStackEntryCreationExtrasGetter(
    private val entry: Lazy<NavBackStackEntry>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return entry.value.defaultViewModelCreationExtras
    }
}
