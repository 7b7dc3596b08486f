package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.ui.targeting.TargetingViewModel.BaseContext
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestStateCollector(model: TargetingViewModel) {

    private val model = model

    /**
     * Forwards every list from TargetCategoriesLoader unchanged and suspends until that flow
     * completes.
     */
    suspend operator fun invoke(
        collector: FlowCollector<List<ListItem>>,
        context: BaseContext
    ) {
        val targetCategoriesFlow = TargetCategoriesLoader(model, context)
        collector.emitAll(targetCategoriesFlow)
    }
}
