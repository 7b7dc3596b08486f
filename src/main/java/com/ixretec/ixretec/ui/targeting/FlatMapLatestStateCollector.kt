/*
 * Builds a cold flow whose body calls loadTargetCategories with the model and base context, then
 * relays that flow's emissions to the collector.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.ui.targeting.TargetingViewModel.BaseContext
import com.ixretec.ixretec.api.model.TargetCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FlatMapLatestStateCollector(model: TargetingViewModel) {

    private val model = model

    suspend operator fun invoke(
        collector: FlowCollector<List<TargetCategory>>,
        context: BaseContext
    ) {
        // loadTargetCategories runs inside the flow builder, so it starts only when emitAll below
        // collects the flow.
        val targetCategoriesFlow = flow { loadTargetCategories(model, context) }
        collector.emitAll(targetCategoriesFlow)
    }
}
