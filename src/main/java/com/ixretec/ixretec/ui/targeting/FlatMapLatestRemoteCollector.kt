/*
 * Wraps a RemoteItemsFetcher for the given query in a cold flow and forwards everything it emits
 * to the collector.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.QueryContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FlatMapLatestRemoteCollector(model: TargetingViewModel) {

    private val model = model

    suspend operator fun invoke(
        collector: FlowCollector<List<ListItem>>,
        query: QueryContext
    ) {
        // The fetcher is built and run only when emitAll collects the wrapped flow, once for each
        // call.
        collector.emitAll(flow { RemoteItemsFetcher(query, model)(this) })
    }
}
