/*
 * Supplies a view-model store owner by calling the wrapped producer on each invocation.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
