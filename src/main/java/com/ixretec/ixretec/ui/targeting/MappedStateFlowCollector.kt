/*
 * Forwards only the baseContext of each query context, so a change to any other query field still
 * emits, with an equal base context.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.ui.targeting.TargetingViewModel.BaseContext
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.QueryContext
import kotlinx.coroutines.flow.FlowCollector

class MappedStateFlowCollector(downstream: FlowCollector<BaseContext>) : FlowCollector<QueryContext> {

    private val downstream = downstream

    override suspend fun emit(value: QueryContext) {
        downstream.emit(value.baseContext)
    }
}
