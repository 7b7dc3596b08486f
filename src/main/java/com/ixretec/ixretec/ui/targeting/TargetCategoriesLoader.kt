package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.api.model.TargetCategory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

// Loads the target categories, emits them and applies them to the model;
// any failure along the way is reported to the model.
internal suspend fun FlowCollector<List<TargetCategory>>.loadTargetCategories(
    model: TargetingViewModel,
    context: TargetingViewModel.BaseContext
) {
    // runCatching also wraps emit and applyCategories, so a failure in either is reported to the
    // model rather than thrown.
    runCatching {
        val categories = TargetingViewModel.getApi(model).getMessageTargetCategories(
            context.community,
            context.channelId
        )
        // Emitting before applying means collectors already hold the list if applying fails.
        emit(categories)
        TargetingViewModel.applyCategories(model, categories, context.limitBy)
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        TargetingViewModel.reportError(model, throwable)
    }
}
