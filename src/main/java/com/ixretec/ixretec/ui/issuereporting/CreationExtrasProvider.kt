/*
 * Supplies the creation extras of a lazily resolved back stack entry, read only when invoke is
 * called.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import app.state.unwrap

class CreationExtrasProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = unwrap(backStackEntry).defaultViewModelCreationExtras
}
