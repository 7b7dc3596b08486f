/*
 * Forwards the mode of each incoming query context to the wrapped collector, one emission per
 * context.
 */
package com.ixretec.ixretec.ui.targeting

import kotlinx.coroutines.flow.FlowCollector

class ModeCollector(
    private val collector: FlowCollector<TargetingViewModel.Mode>
) : FlowCollector<TargetingViewModel.QueryContext> {
    override suspend fun emit(value: TargetingViewModel.QueryContext) {
        collector.emit(value.mode)
    }
}
