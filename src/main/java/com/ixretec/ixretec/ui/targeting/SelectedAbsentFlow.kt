package com.ixretec.ixretec.ui.targeting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Boolean flow reflecting whether no category is currently selected.
 */
class SelectedAbsentFlow(
    private val upstream: Flow<TargetingViewModel.QueryContext>
) : Flow<Boolean> {
    /**
     * Complement of SelectedPresentFlow: one value per upstream context, repeats not dropped.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SelectedAbsentCollector(collector))
    }
}
