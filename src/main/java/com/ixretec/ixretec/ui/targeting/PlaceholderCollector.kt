/*
 * Maps each query context to its category's placeholder text and forwards that text to the wrapped
 * collector.
 */
package com.ixretec.ixretec.ui.targeting

import kotlinx.coroutines.flow.FlowCollector

class PlaceholderCollector(
    private val collector: FlowCollector<String>,
    private val model: TargetingViewModel
) : FlowCollector<TargetingViewModel.QueryContext> {
    override suspend fun emit(value: TargetingViewModel.QueryContext) {
        val currentCategory = value.currentCategory
        // An empty string is emitted when no category is selected or when the model's lookup finds
        // nothing.
        val placeholder: String = if (currentCategory != null)
            TargetingViewModel.findCategoryOf(model, currentCategory)?.placeholder ?: ""
        else ""
        collector.emit(placeholder)
    }
}
