package com.ixretec.ixretec.ui.targeting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the current [TargetingViewModel.Mode], derived from a query context flow.
 */
class ModeFlow(
    private val upstream: Flow<TargetingViewModel.QueryContext>
) : Flow<TargetingViewModel.Mode> {
    /**
     * One Mode per upstream context; consecutive equal modes are still emitted.
     */
    override suspend fun collect(collector: FlowCollector<TargetingViewModel.Mode>) {
        upstream.collect(ModeCollector(collector))
    }
}
