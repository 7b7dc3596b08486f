/*
 * Emits true when currentCategory is set and false when it is null, for every context, even when
 * the result repeats the previous one.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.ui.targeting.TargetingViewModel.QueryContext
import kotlinx.coroutines.flow.FlowCollector

class HasSelectionFlowCollector(downstream: FlowCollector<Boolean>) : FlowCollector<QueryContext> {

    private val downstream = downstream

    override suspend fun emit(value: QueryContext) {
        downstream.emit(value.currentCategory != null)
    }
}
