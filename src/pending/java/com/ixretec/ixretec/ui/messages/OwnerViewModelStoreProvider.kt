package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.X_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    /**
     * Reads the store of the owner held by owner on each call.
     */
    override fun invoke() = X_2.a(owner).viewModelStore
}
