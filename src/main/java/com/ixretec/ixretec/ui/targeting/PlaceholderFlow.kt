package com.ixretec.ixretec.ui.targeting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the placeholder text for the current search category.
 */
class PlaceholderFlow(
    private val upstream: Flow<TargetingViewModel.QueryContext>,
    private val model: TargetingViewModel
) : Flow<String> {
    /**
     * Each collector triggers a fresh upstream collection and gets one placeholder per context.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PlaceholderCollector(collector, model))
    }
}
