/*
 * Projects a flow of query contexts down to their base contexts, using MappedStateFlowCollector to
 * forward the baseContext of each upstream value.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.ui.targeting.TargetingViewModel.BaseContext
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.QueryContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStateFlow(upstream: Flow<QueryContext>) : Flow<BaseContext> {

    private val upstream = upstream

    override suspend fun collect(collector: FlowCollector<BaseContext>) {
        val mappedCollector = MappedStateFlowCollector(collector)
        upstream.collect(mappedCollector)
    }
}
