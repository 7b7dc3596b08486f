/*
 * Turns a stream of query contexts into a stream of booleans that tell whether a category is
 * currently chosen, one boolean for each upstream context.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.ui.targeting.TargetingViewModel.QueryContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasSelectionFlow(upstream: Flow<QueryContext>) : Flow<Boolean> {

    private val upstream = upstream

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val hasSelectionCollector = HasSelectionFlowCollector(collector)
        upstream.collect(hasSelectionCollector)
    }
}
