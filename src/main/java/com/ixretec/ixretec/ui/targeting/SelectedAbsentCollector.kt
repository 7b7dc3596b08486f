/*
 * Forwards true to the wrapped collector for each query context that has no current category, and
 * false otherwise.
 */
package com.ixretec.ixretec.ui.targeting

import kotlinx.coroutines.flow.FlowCollector

class SelectedAbsentCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TargetingViewModel.QueryContext> {
    override suspend fun emit(value: TargetingViewModel.QueryContext) {
        collector.emit(value.currentCategory == null)
    }
}
