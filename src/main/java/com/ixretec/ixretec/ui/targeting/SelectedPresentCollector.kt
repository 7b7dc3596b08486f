/*
 * Forwards true to the wrapped collector whenever a query context has a current category, and
 * false otherwise.
 */
package com.ixretec.ixretec.ui.targeting

import kotlinx.coroutines.flow.FlowCollector

class SelectedPresentCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TargetingViewModel.QueryContext> {
    override suspend fun emit(value: TargetingViewModel.QueryContext) {
        collector.emit(value.currentCategory != null)
    }
}
