/*
 * Returns a back-stack entry's default view-model creation extras, resolving the lazy entry only
 * when invoked.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class CreationExtrasProvider(private val owner: Lazy<NavBackStackEntry>) : () -> CreationExtras {
    override fun invoke() = owner.value.defaultViewModelCreationExtras
}
