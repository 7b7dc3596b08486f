/*
 * Loads one page of items for the query's current category from its remote data source and emits
 * the resulting list. Page 1 starts from the category's selected targets sorted by name, unless a
 * search is active. Later pages append to the TargetItems already shown in the model's listToShow.
 * Each API item is checked against the selection for the query mode, failures go to reportError,
 * and repeated entries are removed before emitting.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem.TargetItem
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.QueryContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CancellationException
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Companion.findCategoryOf
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Companion.findSelectionOf
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Companion.isSelectedTarget
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Companion.reportError

class RemoteItemsFetcher(
    query: QueryContext,
    model: TargetingViewModel
) {

    private val query = query
    private val model = model

    suspend operator fun invoke(collector: FlowCollector<List<ListItem>>) {
        val categoryId = query.currentCategory
        // With no current category the collector gets one empty list and nothing is fetched.
        if (categoryId == null) {
            collector.emit(emptyList<ListItem>())
        } else {
            var content: List<ListItem>?
            if (query.page == 1) {
                collector.emit(emptyList<ListItem>())
            }
            val category = findCategoryOf(model, categoryId)
            // An unknown category leaves content null, the same as a non-remote one, so nothing
            // more is emitted.
            if (category == null) {
                content = null
            } else {
                content = if (category.dataSource == TargetCategory.DataSource.REMOTE) {
                    val result: MutableList<TargetItem>
                    if (query.page > 1) {
                        // Later pages extend the items already shown
                        val shownItems = model.listToShow.value
                        // Only TargetItem entries of the shown list are kept as the base; other
                        // ListItem kinds are left out.
                        val itemsList = shownItems.filterIsInstance<TargetItem>().toMutableList()
                        result = itemsList
                    } else if (query.searchQuery != null) {
                        result = mutableListOf()
                    } else {
                        // Without a search, page 1 lists the category's selected targets first,
                        // each flagged selected and ordered by name.
                        val selectedTargetList = findSelectionOf(model, query.mode, category.id).selected
                        val selectedItems = selectedTargetList.map { target ->
                            TargetItem(target.name, target.id, category.id, null, true)
                        }.sortedWith(ItemNameComparator<ListItem>())
                        result = selectedItems.toMutableList()
                    }
                    try {
                        // The query text and page number go to the API unchanged. A null dataUrl
                        // throws inside this try block and is reported like any other failure.
                        val apiResponse = TargetingViewModel.getApi(model).queryDataSource(category.dataUrl!!, query.searchQuery, query.page)
                        for (item in apiResponse) {
                            val isSelected = isSelectedTarget(model, query.mode, item.id, category.id)
                            val targetItem = TargetItem(item.name, item.id, category.id, null, isSelected)
                            result.add(targetItem)
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that cancelling the collecting coroutine
                        // still ends it rather than being reported as an error.
                        throw e
                    } catch (e: Throwable) {
                        // After any other error the items gathered so far are still emitted. On
                        // page 2 this is the list already shown, with no new items.
                        reportError(model, e)
                    }
                    // Drop items that are listed more than once
                    result.distinct()
                } else {
                    null
                }
            }
            // Content is null only for an unknown or non-remote category. On page 1 the empty list
            // emitted earlier is then the last value.
            if (content != null) {
                collector.emit(content)
            }
        }
    }
}
