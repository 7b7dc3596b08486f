package com.ixretec.ixretec.ui.targeting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Boolean flow reflecting whether the query context has a current category.
 */
class SelectedPresentFlow(
    private val upstream: Flow<TargetingViewModel.QueryContext>
) : Flow<Boolean> {
    /**
     * Each collect starts its own upstream collection and emits one Boolean per context, repeats
     * included.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SelectedPresentCollector(collector))
    }
}
