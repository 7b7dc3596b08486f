/*
 * Drives a drill-down list of issue categories for the active account's community. The community
 * id and the selected category are merged into one query, and each new query swaps in a fresh
 * category list from the issue repository. pushCategory and popCategory keep a stack of visited
 * categories that also feeds the breadcrumb text, and setReloadRequested marks later top-level
 * loads as forced reloads.
 */
package app.issuecategory.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ValueLiveData
import kotlinx.coroutines.flow.map
import repositories.AccountRepository
import repositories.IssueRepository
import java.util.LinkedList

@HiltViewModel
class IssueCategoryListViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val issueRepo: IssueRepository
) : ViewModel() {
    /**
     * Emits null when there is no active account or it has no environment, which makes categories
     * emit an empty value.
     */
    private val communityIds = accountRepository.activeStateFlow
        .map { activeAccountState ->
            activeAccountState?.environment?.communityId
        }.asLiveData(viewModelScope.coroutineContext)

    private val query = MediatorLiveData<IssueCategoryQuery>()

    val selectedCategory = MutableLiveData<IssueCategory?>()

    private var reloadRequested = false

    init {
        // Each source rewrites only its own field of the previous query, so a community change
        // keeps the current parent category and vice versa.
        query.addSource(communityIds) { communityId ->
            query.value = (query.value ?: IssueCategoryQuery()).copy(communityId = communityId)
        }

        query.addSource(selectedCategory) { category ->
            query.value = (query.value ?: IssueCategoryQuery()).copy(parentCategoryId = category?.id)
        }
    }

    val categories: LiveData<Resource<List<IssueCategory>>> = query.switchMap { query ->
        val id = query?.communityId

        if (id == null) {
            ValueLiveData.empty()
        } else {
            // only top-level categories are reloaded
            val reload = reloadRequested && query.parentCategoryId == null

            // reloadRequested is read only when a new query arrives, and it keeps its value until
            // setReloadRequested is called again.
            issueRepo.getIssueCategories(id, query.parentCategoryId, reload)
        }
    }

    fun setReloadRequested(reload: Boolean) {
        this.reloadRequested = reload

        // this is a hack to trigger reload of data right away if the current category is none
        if (this.selectedCategory.value == null) {
            // Re-assigning the same null still notifies the mediator, which rebuilds the query so
            // categories loads again with the new flag.
            this.selectedCategory.value = null
        }
    }

    fun popCategory() {
        // pop throws on an empty stack; the list is changed in place and re-assigned so observers
        // of categoryStack see the change.
        categoryStack.value!!.run {
            pop()
            categoryStack.value = this@run
        }

        // peek returns null once the stack is empty, which selects the top level again.
        selectedCategory.value = categoryStack.value!!.peek()
    }

    fun pushCategory(category: IssueCategory) {
        selectedCategory.value = category

        categoryStack.value!!.run {
            push(category)
            categoryStack.value = this
        }
    }

    /**
     * push adds at the head, so breadcrumb reverses the stack: pushing A then B gives "A - B".
     */
    val categoryStack = MutableLiveData<LinkedList<IssueCategory>>().also {
        it.value = LinkedList<IssueCategory>()
    }

    val breadcrumb: LiveData<CharSequence> = categoryStack.map { stack -> stack.reversed().joinToString(" - ") { it.name } }

    data class IssueCategoryQuery(
        val communityId: String? = null,
        val parentCategoryId: String? = null
    )
}
