/*
 * Chooses which item flow to forward for one query context, then relays every emission of that
 * flow to the collector.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.QueryContext
import kotlinx.coroutines.flow.FlowCollector
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Companion.findCategoryOf
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Companion.getItemsFlow
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Companion.getLocalItems
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Companion.getRemoteItems
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class FlatMapLatestDataSourceCollector(model: TargetingViewModel) {

    private val model = model

    suspend operator fun invoke(
        collector: FlowCollector<List<ListItem>>,
        query: QueryContext
    ) {
        // With no current category the general list from getItemsFlow is used.
        val flow = if (query.currentCategory == null) {
            getItemsFlow(model)
        } else {
            val categoryId = query.currentCategory
            val category = findCategoryOf(model, categoryId)
            // The category's data source picks local or remote items. An unknown category id or
            // any other data source yields a single empty list, so the collector still receives a
            // value.
            when (category?.dataSource) {
                TargetCategory.DataSource.LOCAL -> getLocalItems(model)
                TargetCategory.DataSource.REMOTE -> getRemoteItems(model)
                else -> flowOf(emptyList<ListItem>())
            }
        }
        // emitAll suspends until the chosen flow completes or the calling coroutine is cancelled.
        collector.emitAll(flow)
    }
}
