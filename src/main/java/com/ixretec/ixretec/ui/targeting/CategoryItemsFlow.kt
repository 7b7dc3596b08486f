/*
 * Adapts a flow of TargetCategory lists into a flow of CategoryItem lists by wrapping each new
 * collector in a CategoryItemsFlowCollector before subscribing to the upstream.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem.CategoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryItemsFlow(upstream: Flow<List<TargetCategory>>) : Flow<List<CategoryItem>> {

    private val upstream = upstream

    override suspend fun collect(collector: FlowCollector<List<CategoryItem>>) {
        val transformingCollector = CategoryItemsFlowCollector(collector)
        // Upstream collection starts only here, so every collector of this flow triggers its own
        // upstream collection.
        upstream.collect(transformingCollector)
    }
}
