/*
 * Drives a targeting screen in which the user picks targets to include in or exclude from a query
 * within a community and channel. A QueryContext in contextState holds the community, mode, open
 * category, search text and page. A TargetQuery in queryState holds the include and exclude
 * selections. Flows derived from both give the list to show, the flags, the HTML sentences and the
 * API query result. Public actions only replace one of these two state values, and the flows
 * recompute from there. A nested companion lets package helpers reach the private state.
 */
package com.ixretec.ixretec.ui.targeting

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.QuerySelection
import com.ixretec.ixretec.api.model.SelectedTarget
import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.api.model.TargetQuery
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.ApiResult
import com.ixretec.ixretec.util.HtmlUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Both state holders are replaced with copies on every change and never mutated in place, because
 * a StateFlow only emits when the new value differs from the current one.
 */
@HiltViewModel
class TargetingViewModel @Inject constructor(
    private val api: TargetingApi,
    private val defaultStrings: DefaultStrings
) : ViewModel() {
    private val queryState = MutableStateFlow(TargetQuery(mutableListOf(), mutableListOf()))
    private val query: StateFlow<TargetQuery> = queryState
    /**
     * Stays null until open is called, and context drops nulls, so every flow built on context
     * waits for the first open.
     */
    private val contextState = MutableStateFlow<QueryContext?>(null)
    private val context = contextState.filterNotNull()
    /**
     * Repeated equal values are dropped here, so the categories and both sentences recompute only
     * when this mapped value really changes.
     */
    private val baseContext = MappedStateFlow(context).distinctUntilChanged()
    private val itemComparator =
        Comparator<ListItem.TargetItem> { a, b -> compareItems(a, b) }
    /**
     * Shared eagerly with an empty list as its start value, so findCategory returns null for every
     * id until the first categories arrive.
     */
    private val categories: StateFlow<List<TargetCategory>> = baseContext.transformLatest(FlatMapLatestStateCollector(this)::invoke).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val items = CategoryItemsFlow(categories)
    /**
     * Builds the rows of a category held locally. It gives an empty list when no category is open
     * or the category is not loaded yet. mapLatest cancels a stale build when the context changes
     * again.
     */
    private val itemsOfLocalData = context.mapLatest { queryContext ->
        val categoryId = queryContext.currentCategory ?: return@mapLatest emptyList()
        val category = findCategory(categoryId) ?: return@mapLatest emptyList()
        category.targets!!.map { target ->
            ListItem.TargetItem(
                target.name,
                target.id,
                categoryId,
                target.image,
                isItemSelected(
                    queryContext.mode,
                    target.id,
                    category.id
                )
            )
        }.filter { item ->
            val searchQuery = queryContext.searchQuery
            // The match ignores case, so a search of "an" keeps both "Anna" and "Dan". A null
            // search keeps every target.
            searchQuery == null || item.name.contains(
                searchQuery,
                true
            )
        }.sortedWith(itemComparator)
    }
    private val remoteItems = context.transformLatest(FlatMapLatestRemoteCollector(this)::invoke)
    /**
     * The query is combined in so that a selection change re-marks the loaded rows without loading
     * them again. The mode is read from contextState when each combination runs.
     */
    val listToShow = (
        combine(
            context.transformLatest(
                FlatMapLatestDataSourceCollector(this)::invoke
            ),
            query
        ) { loaded, _ ->
            val mode = contextState.value?.mode ?: Mode.INCLUDE
            loaded.markSelected(mode)
        }).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )
    /**
     * Calls the API again for each new query, and mapLatest cancels a request still running. This
     * reruns only when the query changes, not when open sets the context, and it yields null while
     * no context exists.
     */
    val queryResult = (
        query.mapLatest { targetQuery ->
            val queryContext = contextState.value ?: return@mapLatest null
            api.getQueryResult(
                queryContext.baseContext.community,
                targetQuery.toDTO()
            )
        }).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )
    /**
     * Recomputes when either the selections or the base context change. It starts as an empty
     * string.
     */
    val querySentenceIncluding = (
        combine(
            query,
            baseContext
        ) { query, baseContext ->
            buildQuerySentence(
                baseContext,
                query.include,
                Mode.INCLUDE
            )
        }).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ""
    )
    /**
     * Same as the including sentence but built from the exclude list. buildQuerySentence adds no
     * fallback text for exclusions, so with nothing excluded it stays empty.
     */
    val querySentenceExcluding = (
        combine(
            query,
            baseContext
        ) { query, baseContext ->
            buildQuerySentence(
                baseContext,
                query.exclude,
                Mode.EXCLUDE
            )
        }).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ""
    )
    /**
     * These initial values (false, false and true) hold until the context flows first emit.
     */
    val includeEnabled = HasSelectionFlow(context).stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val excludeEnabled = SelectedPresentFlow(context).stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val showLoading = SelectedAbsentFlow(context).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        true
    )
    val searchText = PlaceholderFlow(context, this)
    private val mode = ModeFlow(context).stateIn(viewModelScope, SharingStarted.Eagerly, Mode.INCLUDE)
    /**
     * setError stores the error with isSuccess true. dismissError turns isSuccess back to false
     * and keeps the last error data.
     */
    private val errors = MutableStateFlow(ApiResult<ApiError>())
    val errorEvents = errors.asStateFlow()
    /**
     * Replaces the whole context, so mode, category, search and page all return to their defaults.
     */
    fun open(community: String, channelId: String, limitBy: String?) {
        contextState.value = QueryContext(BaseContext(community, channelId, limitBy))
    }

    /**
     * Only remote categories page. For example, page 2 becomes 3 and the context change triggers
     * the next load. A local or not yet loaded category is ignored.
     */
    fun loadNextPage() {
        val queryContext = contextState.value ?: return
        val currentCategory = queryContext.currentCategory ?: return
        val category = findCategory(currentCategory)
        if (category?.dataSource == TargetCategory.DataSource.REMOTE) {
            contextState.value = queryContext.copy(page = queryContext.page + 1)
        }
    }

    /**
     * Returns to the category level and keeps the current mode.
     */
    fun resetPage() {
        contextState.value = contextState.value!!.copy(currentCategory = null, searchQuery = null, page = 1)
    }

    /**
     * A category row opens that category. A target row updates the selection of the open category
     * in the current mode.
     */
    fun selectItem(item: ListItem) {
        val queryContext = contextState.value ?: return
        when (item) {
            is ListItem.CategoryItem -> {
                contextState.value = queryContext.copy(currentCategory = item.id)

            }
            is ListItem.TargetItem -> {
                updateSelection(queryContext.mode, queryContext.currentCategory!!, item)
            }
        }
    }
    fun setSearchQuery(query: String?) {
        // A blank input such as "  " becomes null, so the local filter keeps every target. The
        // page goes back to 1 for the new search.
        val searchQuery = if (query.isNullOrBlank()) null else query
        contextState.value = contextState.value!!.copy(searchQuery = searchQuery, page = 1)
    }
    /**
     * Always writes to the exclude list under the item's own category, whatever the current mode
     * is.
     */
    fun excludeItem(item: ListItem.TargetItem) {
        updateSelection(Mode.EXCLUDE, item.categoryId, item)
    }
    /**
     * At the category level this clears both lists and keeps limitBy. Inside a category it empties
     * only that category's selection for the current mode.
     */
    fun clearQuery() {
        val queryContext = contextState.value ?: return
        if (queryContext.currentCategory == null) {
            queryState.value = TargetQuery(
                emptyList(),
                emptyList(),
                queryContext.baseContext.limitBy
            )
        } else {
            removeSelection(queryContext.mode, queryContext.currentCategory)
        }
    }
    fun dismissError() {
        // Retry until the state flow accepts the update.
        do {
            val value = errors.value
        } while (!errors.compareAndSet(value, value.copy(isSuccess = false)))
    }
    /**
     * Switching mode also leaves the open category and the search and resets paging, so the list
     * starts again at the top level.
     */
    fun toggleMode() {
        val queryContext = contextState.value ?: return
        val newMode = if (queryContext.mode == Mode.INCLUDE) Mode.EXCLUDE else Mode.INCLUDE

        contextState.value = queryContext.copy(mode = newMode,
            currentCategory = null,
            searchQuery = null,
            page = 1)
    }
    // Builds an HTML sentence that describes the selections made for the given mode.
    private fun buildQuerySentence(
        baseContext: BaseContext,
        selections: Collection<QuerySelection>,
        mode: Mode
    ): CharSequence {
        // For example, an include of X and Y from category A, then Z from category B, gives "start
        // A.prefixStart <strong>X, Y</strong>" followed by "B.prefixDefault <strong>Z</strong>",
        // each followed by a space. index counts only non-empty selections, so an empty first
        // selection does not take the opening words.
        var sentence: CharSequence = ""
        var index = 0
        selections.forEach { selection ->
            val start = when (mode) {
                Mode.INCLUDE -> defaultStrings.startSentenceIncluding
                Mode.EXCLUDE -> defaultStrings.startSentenceExcluding
            }
            val category = findCategory(selection.categoryId)!!
            if (selection.selected.isNotEmpty()) {
                val selected =
                    selection.selected.joinToString(", ") {
                        it.name
                    }
                val part = if (index == 0) {
                    "$start ${category.prefixStart} <strong>$selected</strong>"
                } else {
                    "${category.prefixDefault} <strong>$selected</strong>"
                }
                sentence = TextUtils.concat(sentence, HtmlUtils.fromHtml(part), " ")
                index++
            }
        }
        // Only inclusions get the fallback. limitBy equal to "qclusters_all" picks the all-users
        // text, and any other value, including null, picks the channel text.
        if (sentence.isBlank() && mode == Mode.INCLUDE) {
            sentence = if (baseContext.limitBy == "qclusters_all") {
                defaultStrings.allUsers
            } else {
                defaultStrings.allUsersInChannel
            }
        }
        return sentence
    }
    private fun findCategory(id: String) = categories.value.find { it.id == id }

    /**
     * When no selection exists for the category, a new empty one is returned. It is not stored
     * until updateSelection writes it back.
     */
    private fun findSelection(mode: Mode, category: String): QuerySelection {
        val targetQuery = queryState.value
        val selections = if (mode == Mode.INCLUDE) targetQuery.include else targetQuery.exclude
        return selections.find { it.categoryId == category } ?: QuerySelection(
            category,
            mutableListOf())
    }
    /**
     * Only a failure that ApiResponse turns into an ApiError is recorded. Otherwise the errors
     * state is left unchanged.
     */
    private fun handleError(e: Throwable) {
        ApiResponse<ApiError>(e).error?.let(::setError)
    }
    private fun isItemSelected(mode: Mode, itemId: String, categoryId: String): Boolean {
        return findSelection(mode, categoryId).selected.any { it.id == itemId }
    }
    private fun setError(error: ApiError) {
        // Retry until the state flow accepts the update.
        do {
            val value = errors.value
        } while (!errors.compareAndSet(value, value.copy(data = error, isSuccess = true)))
    }
    /**
     * Keeps the category's entry with an empty list instead of removing it. When no entry exists,
     * the same lists are still written back as a copy.
     */
    private fun removeSelection(mode: Mode, category: String) {
        val targetQuery = queryState.value
        val selections =
            (if (mode == Mode.INCLUDE) targetQuery.include else targetQuery.exclude).toMutableList()
        val index = selections.indexOfFirst { it.categoryId == category }
        if (index != -1) {
            selections[index] = QuerySelection(category, emptyList())
        }
        queryState.value =
            (if (mode == Mode.INCLUDE) targetQuery.copy(include = selections) else targetQuery.copy(
                exclude = selections
            ))
    }

    /**
     * Rebuilds the whole query from the selected targets flagged on each category, replacing any
     * local selections. Categories with nothing selected get no entry. Include and exclude lists
     * are sorted with different comparators.
     */
    private fun setSelections(categories: Collection<TargetCategory>, limitBy: String?) {
        val includes = mutableListOf<QuerySelection>()
        val excludes = mutableListOf<QuerySelection>()
        categories.forEach { category ->
            val include =
                category.selectedIncludedTargets.map {
                    SelectedTarget(
                        it.id,
                        it.name
                    )
                }
                    .sortedWith(SelectedTargetNameComparator())
            if (include.isNotEmpty()) {
                includes.add(QuerySelection(category.id, include))
            }
            val exclude =
                category.selectedExcludedTargets.map {
                    SelectedTarget(
                        it.id,
                        it.name
                    )
                }
                    .sortedWith(SelectedTargetSortComparator())
            if (exclude.isNotEmpty()) {
                excludes.add(QuerySelection(category.id, exclude))
            }
        }
        queryState.value = TargetQuery(
            includes.toList(),
            excludes.toList(),
            limitBy
        )
    }
    // Selected items come first and are ordered by name; unselected items keep their order.
    private fun compareItems(first: ListItem.TargetItem, second: ListItem.TargetItem): Int {
        if (first.isSelected && !second.isSelected) {
            return -1
        }
        if (!first.isSelected && second.isSelected) {
            return 1
        }
        return if (first.isSelected && second.isSelected) {
            first.name.compareTo(
                second.name, true
            )
        } else 0
    }
    /**
     * A null list becomes empty. Category rows pass through unchanged, and each target row takes
     * its mark from the current query.
     */
    private fun List<ListItem>?.markSelected(mode: Mode): List<ListItem> =
        this?.map { item ->
            if (item is ListItem.TargetItem) {
                item.copy(isSelected = isItemSelected(mode, item.id, item.categoryId))
            } else {
                item
            }
        } ?: emptyList()
    /**
     * When the row's isSelected is true, its target is put in front of the category's list.
     * Otherwise every entry with its id is removed. The result is then sorted. A category seen for
     * the first time is appended at the end of the mode's list.
     */
    private fun updateSelection(mode: Mode, category: String, item: ListItem.TargetItem) {
        val targetQuery = queryState.value
        val selections = (if (mode == Mode.INCLUDE) targetQuery.include else targetQuery.exclude).toMutableList()
        var selection = findSelection(mode, category)
        selection = selection.copy(selected =
        (if (item.isSelected) listOf(
            SelectedTarget(item.id, item.name)
        ) + selection.selected else selection.selected.filterNot { it.id == item.id })
            .sortedWith(SelectedNameComparator()))
        val index = selections.indexOfFirst { it.categoryId == category }

        if (index != -1) {
            selections[index] = selection
        } else {
            selections.add(selection)
        }
        queryState.value = (if (mode == Mode.INCLUDE) targetQuery.copy(include = selections) else targetQuery.copy(
            exclude = selections
        ))
    }
    /**
     * The collectors and fetchers of this package reach the model's private state through these.
     */
    companion object {
        internal fun getApi(model: TargetingViewModel) = model.api
        internal fun getItemsFlow(model: TargetingViewModel) = model.items
        internal fun getLocalItems(model: TargetingViewModel) = model.itemsOfLocalData
        internal fun getRemoteItems(model: TargetingViewModel) = model.remoteItems
        internal fun findCategoryOf(model: TargetingViewModel, id: String) = model.findCategory(id)
        internal fun findSelectionOf(model: TargetingViewModel, mode: Mode, category: String) = model.findSelection(mode, category)
        internal fun isSelectedTarget(model: TargetingViewModel, mode: Mode, itemId: String, categoryId: String) =
            model.isItemSelected(mode, itemId, categoryId)
        internal fun applyCategories(model: TargetingViewModel, categories: Collection<TargetCategory>, limitBy: String?) =
            model.setSelections(categories, limitBy)
        internal fun reportError(model: TargetingViewModel, e: Throwable) = model.handleError(e)
    }

    /**
     * Equality over all three fields decides whether the distinct base context flow emits.
     */
    data class BaseContext(val community: String, val channelId: String, val limitBy: String?)

    /**
     * Each user action copies this value with changed fields, and the defaults describe the top
     * level of include mode on page 1.
     */
    data class QueryContext(
        val baseContext: BaseContext,
        val mode: Mode = Mode.INCLUDE,
        val currentCategory: String? = null,
        val searchQuery: String? = null,
        val page: Int = 1
    )

    enum class Mode {
        INCLUDE, EXCLUDE
    }

    data class DefaultStrings(
        val allUsers: CharSequence,
        val allUsersInChannel: CharSequence,
        val startSentenceIncluding: CharSequence,
        val startSentenceExcluding: CharSequence
    )

    /**
     * Rows of different kinds never have matching ids. Contents use full data class equality, so a
     * change in isSelected alone makes the contents differ while the ids still match.
     */
    sealed class ListItem : ContentComparable {
        data class CategoryItem(
            val name: String,
            val id: String,
        ) : ListItem() {
            override fun areIdsEqual(comparable: ContentComparable) =
                comparable is CategoryItem && comparable.id == id

            override fun areContentsEqual(comparable: ContentComparable) = comparable == this
        }

        data class TargetItem(
            val name: String,
            val id: String,
            val categoryId: String,
            val image: File?,
            val isSelected: Boolean,
        ) : ListItem() {
            override fun areIdsEqual(comparable: ContentComparable) =
                comparable is TargetItem && comparable.id == id

            override fun areContentsEqual(comparable: ContentComparable) = comparable == this
        }
    }
}
