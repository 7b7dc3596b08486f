/*
 * Keeps the issue filter as one immutable IssueFilters value in a LiveData. Each setter, toggle
 * and add/remove call writes a changed copy back, so observers of getFilterState see every change.
 * Both member searches call CommunityApi.searchMembers for the community of the service passed to
 * setService, so setService must run first or the !! on service throws. searchReportedBy merges
 * companies, households and accounts, puts the highest scores first and drops repeated ids;
 * searchAssignedTo is limited to the assignee group in the service config. Updates write the
 * LiveData value directly, so callers must be on the main thread.
 */
package issuefilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueReportingConfig
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.services.CommunityApi
import repositories.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IssueFilterViewModel @Inject constructor(
    accountRepository: AccountRepository,
    private val communityApi: CommunityApi,
) : ViewModel() {

    private val accountLiveData = accountRepository.accountFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Starts with a default IssueFilters, and every write stores a non-null value, so the !! reads
     * in the setters below find a value.
     */
    private val filtersLiveData = MutableLiveData(IssueFilters())
    private var service: Service? = null

    fun getFilterState(): LiveData<IssueFilters> = filtersLiveData

    fun setNumber(number: String?) {
        // Null or blank input clears the number filter instead of filtering on whitespace; for
        // example "  " is stored as null.
        filtersLiveData.value = filtersLiveData.value!!.copy(issueNumber = if (number.isNullOrBlank()) null else number)
    }

    fun setKeyword(keyword: String?) {
        filtersLiveData.value = filtersLiveData.value!!.copy(lastActivity = keyword)
    }

    fun setName(name: String?) {
        filtersLiveData.value = filtersLiveData.value!!.copy(createdAt = name)
    }

    fun setCategory(category: IssueCategory) {
        // Picking a category replaces any earlier one: the id and a one-element list are set
        // together.
        filtersLiveData.value = filtersLiveData.value!!.copy(
            category = category.id,
            categories = mutableListOf(category)
        )
    }

    suspend fun searchReportedBy(query: String?): List<ProfileListItem> {
        // A null query is sent as an empty "q" value.
        val result = communityApi.searchMembers(
            service!!.communityId,
            mapOf("q" to query.orEmpty()),
            1,
            60,
            SearchResponseType.BOTH.toString(),
            "accounts.object.companies",
        )
        // A failed response gives an empty list, not an exception.
        if (!result.isSuccessful) return emptyList()
        val accountResults = mutableListOf<SearchResultHolder<*>>()
        val searchResults = result.body()!!
        accountResults.addAll(searchResults.companies)
        accountResults.addAll(searchResults.households)
        accountResults.addAll(searchResults.accounts)
        // ScoreComparator puts the highest score first across all three kinds, so when one id
        // shows up more than once, the entry with the higher score is the one kept below. For
        // example, a company at 0.9 comes before an account at 0.5.
        accountResults.sortWith(ScoreComparator())
        val unique = mutableListOf<ProfileListItem>()
        for (absResult in accountResults) {
            // Any object that is neither an Account nor a Company becomes null and is skipped.
            val profileItem: ProfileListItem? = when (absResult.obj) {
                is Account -> ProfileListItem.createFromAccount(absResult.obj, null)
                is Company -> ProfileListItem.createFromCompany(absResult.obj)
                else -> null
            }
            profileItem?.let{ item ->
                if (!unique.any { it.id == item.id }) {
                    unique.add(item)
                }
            }
        }
        return unique
    }

    suspend fun searchAssignedTo(query: String?): List<ProfileListItem> {
        // Throws before any request if the config is not an IssueReportingConfig or it has no
        // assignee group.
        val assigneeGroupId = (service!!.config as IssueReportingConfig).assigneeGroup?.id!!
        val result = communityApi.searchMembers(
            service!!.communityId,
            mapOf("wg" to assigneeGroupId, "q" to query.orEmpty()),
            1,
            60,
            SearchResponseType.ACCOUNTS.toString(),
            "accounts.object.companies",
        )
        if (!result.isSuccessful) return emptyList()
        // Only the accounts part of the response is used, in the order it comes back.
        return result.body()!!.accounts.map { ProfileListItem.createFromAccount(it.obj!!, null) }
    }

    /**
     * A null item leaves the filters unchanged. Company items go into the company id and item
     * collections; every other profile type goes into the account collections.
     */
    fun addReportedBy(profileItem: ProfileListItem?) {
        var filters = filtersLiveData.value ?: IssueFilters()
        if (profileItem != null) {
            filters = if (profileItem.profileType == ProfileListItem.TYPE.COMPANY) {
                filters.copy(
                    reportedByCompany = filters.reportedByCompany.plus(profileItem.id),
                    reportedByCompanyItems = filters.reportedByCompanyItems.plus(profileItem)
                )
            } else {
                filters.copy(
                    reportedByAccount = filters.reportedByAccount.plus(profileItem.id),
                    reportedByAccountItems = filters.reportedByAccountItems.plus(profileItem)
                )
            }
            filtersLiveData.value = filters
        }
    }

    /**
     * Mirrors addReportedBy: it removes the id and the item, where the item is matched by
     * equality, from the collections picked by profile type.
     */
    fun removeReportedBy(profileItem: ProfileListItem?) {
        var filters = filtersLiveData.value ?: IssueFilters()
        if (profileItem != null) {
            filters = if (profileItem.profileType == ProfileListItem.TYPE.COMPANY) {
                filters.copy(
                    reportedByCompany = filters.reportedByCompany.minus(profileItem.id),
                    reportedByCompanyItems = filters.reportedByCompanyItems.minus(profileItem)
                )
            } else {
                filters.copy(
                    reportedByAccount = filters.reportedByAccount.minus(profileItem.id),
                    reportedByAccountItems = filters.reportedByAccountItems.minus(profileItem)
                )
            }
            filtersLiveData.value = filters
        }
    }

    fun toggleReportedByAccount(account: Account, checked: Boolean) {
        // Only the reportedByAccount id collection changes; reportedByAccountItems is left as it
        // is.
        val filters = filtersLiveData.value!!
        val newValue = if (checked) {
            filters.reportedByAccount.plus(account.id)
        } else {
            filters.reportedByAccount.minus(account.id)
        }
        filtersLiveData.value = getFilterState().value!!.copy(reportedByAccount = newValue)
    }

    fun toggleAssignedAccount(account: Account, checked: Boolean) {
        val filters = filtersLiveData.value!!
        val newValue = if (checked) {
            filters.assigneeAccount.plus(account.id)
        } else {
            filters.assigneeAccount.minus(account.id)
        }
        filtersLiveData.value = getFilterState().value!!.copy(assigneeAccount = newValue)
    }

    fun toggleStatus(status: IssueStatus, checked: Boolean) {
        val filters = filtersLiveData.value ?: IssueFilters()
        val newValue = if (checked) {
            filters.status.plus(status)
        } else {
            filters.status.minus(status)
        }
        filtersLiveData.value = getFilterState().value!!.copy(status = newValue)
    }

    /**
     * Restores every field to its default, while clearFilters below drops only the category
     * fields.
     */
    fun resetFilters() {
        filtersLiveData.value = IssueFilters()
    }

    fun clearFilters() {
        filtersLiveData.value = getFilterState().value!!.copy(category = null, categories = null)
    }

    fun setFilters(filters: IssueFilters) {
        filtersLiveData.value = filters
    }

    fun setService(service: Service?) {
        this.service = service
    }

    private class ScoreComparator: Comparator<SearchResultHolder<*>> {
        override fun compare(o1: SearchResultHolder<*>, o2: SearchResultHolder<*>): Int {
            // Passing the arguments in swapped order gives descending order, with the highest
            // score first.
            return compareValues(o2.score, o1.score)
        }

    }

}
