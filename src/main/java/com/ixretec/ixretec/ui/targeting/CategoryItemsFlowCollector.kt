/*
 * Converts each TargetCategory list from upstream into CategoryItem entries and forwards it
 * downstream, keeping the order and the size.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem.CategoryItem
import kotlinx.coroutines.flow.FlowCollector

class CategoryItemsFlowCollector(
    downstream: FlowCollector<List<CategoryItem>>
) : FlowCollector<List<TargetCategory>> {

    private val downstream = downstream

    override suspend fun emit(value: List<TargetCategory>) {
        // Only name and id are carried over, and an empty list is still emitted as an empty list.
        val categoryItems = value.map { category -> CategoryItem(category.name, category.id) }
        downstream.emit(categoryItems)
    }
}
