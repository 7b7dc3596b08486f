/*
 * Provides a community's member lists and group quick lists. The account and company lists use a
 * Pager with two sources: a remote mediator fetches pages from the community API into the
 * database, and a DAO paging source reads the stored rows back, so the UI only observes local
 * data. The search methods leave out the mediator and page straight from the API through
 * MembersPagingSource, so their results are never stored. Groups are read from QuickListDao and
 * refreshed through NetworkBoundResource or a suspend call that replaces the stored favorites.
 * MemberListQuery carries the community, type, parameters and include string that each paged path
 * sends to the API.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map

import app.di.AppExecutors
import app.messages.QuickListDao
import app.messages.SearchResultsDao

import network.NetworkBoundResource
import network.NetworkResource

import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

import retrofit2.Call

import java.io.InvalidObjectException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The remoteMediator parameter of Pager is marked ExperimentalPagingApi, so the class opts in.
 */
@OptIn(ExperimentalPagingApi::class)
@Singleton
class MembersRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val communityApi: CommunityApi,
    private val quicklistDao: QuickListDao,
    private val db: IxretecDatabase,
    private val searchDao: SearchResultsDao
) {

    /**
     * Shared page size, but getCompanyMembers writes the value 20 directly instead of using this
     * field.
     */
    private val pageSize = 20

    /**
     * No initialLoadSize is set, so Paging uses its default of three pages, which is 60 items for
     * a page size of 20. pagingSourceFactory builds a new DAO source each time the stored rows
     * change, and each row is then turned into a ProfileListItem.
     */
    fun getAccountMembers(communityId: String): Flow<PagingData<ProfileListItem>> {

        val network = MemberListQuery(communityId, SearchResponseType.ACCOUNTS)
        val pagedResults = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false
            ),
            remoteMediator = AccountsPagingSource(network, communityApi, db),
            pagingSourceFactory = {
                searchDao.observeAccountSearchResults(communityId)
            }
        ).flow

        return pagedResults.map { pagingData ->
            pagingData.map { searchHolder ->
                ProfileListItem.createFromAccountSearchResult(searchHolder)
            }
        }
    }

    /**
     * If no EntityType has the same value as entityType, the DAO query falls back to COMPANY.
     * mapLatest stops the mapping of an older PagingData when a newer one arrives.
     */
    fun getCompanyMembers(communityId: String, entityType: SearchResponseType): Flow<PagingData<ProfileListItem>> {

        val network = MemberListQuery(communityId, entityType)
        val pagedResults = Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 60
            ),
            remoteMediator = EntitiesPagingSource(network, communityApi, db),
            pagingSourceFactory = {
                searchDao.observeCompanySearchByType(communityId, EntityType.fromValue(entityType.value) ?: EntityType.COMPANY)
            }
        ).flow

        return pagedResults.mapLatest { pagingData ->
            pagingData.map { searchHolder ->
                ProfileListItem.createFromCompanySearchResult(searchHolder)
            }
        }
    }

    /**
     * The include string asks the API to embed each company's app users. The rows are returned
     * without mapping, so callers receive CompanySearchResult.
     */
    fun getCompanies(communityId: String): Flow<PagingData<CompanySearchResult>> {

        val network = MemberListQuery(communityId, SearchResponseType.COMPANIES, include = "companies.object.app_users")
        val pagedResults = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false,
                initialLoadSize = pageSize * 3
            ),
            remoteMediator = EntitiesPagingSource(network, communityApi, db),
            pagingSourceFactory = {
                searchDao.observeCompanySearchResults(communityId)
            }
        ).flow

        return pagedResults
    }

    /**
     * Reads only from the DAO and makes no network call. The flow emits again whenever
     * updateFavoriteGroups or getGroup writes quick lists.
     */
    fun getGroupsFlow(communityId: String) : Flow<List<QuickList>> {
        return quicklistDao.observeGroupQuickLists(communityId)
    }

    /**
     * The API is called only when no group is stored for groupId or when force is true. The
     * fetched group is upserted, and the observed LiveData then emits the stored copy.
     */
    fun getGroup(communityId: String, groupId: String, force: Boolean) : LiveData<Resource<QuickList>> {
        return object : NetworkBoundResource<QuickList, QuickList>(appExecutors){
            override fun saveCallResult(item: QuickList) {
                quicklistDao.upsertQuickList(item)
            }

            override fun shouldFetch(data: QuickList?): Boolean = data == null || force

            override fun loadFromDb(): LiveData<QuickList?> {
                return quicklistDao.observeQuickList(groupId)
            }

            override fun createCall(): Call<QuickList> {
                return communityApi.getGroup(communityId, groupId, "image, company.address")
            }
        }.asLiveData()
    }

    /**
     * Network-only: the result is wrapped in a Resource but never written to the database.
     */
    fun getGroups(groupId: String, channelId: String) : LiveData<Resource<List<QuickList>>> {
        return object : NetworkResource<List<QuickList>>(){
            override fun createCall(): Call<List<QuickList>> {
                return communityApi.getGroups(groupId, null, channelId)
            }
        }.asLiveData()
    }

    suspend fun updateFavoriteGroups(communityId: String) {
        try {
            val quicklists = communityApi.getFavoriteGroups(communityId, "image,company.address")
            quicklistDao.replaceQuickLists(quicklists)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Failures are ignored; the stored groups are left unchanged
        }
    }

    /**
     * Results are not cached because there is no remote mediator. Any object that is neither a
     * Company nor an Account throws InvalidObjectException inside the mapping, so the error
     * reaches the collector of the flow.
     */
    fun searchMembers(query: MemberListQuery, enablePlaceholders: Boolean = false): Flow<PagingData<ProfileListItem>> {
        val pagedResults = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = enablePlaceholders
            ),
            pagingSourceFactory = {
                MembersPagingSource(communityApi, query)
            }
        ).flow

        return pagedResults.map { pagingData ->
            pagingData.map { searchHolder ->
                when (searchHolder.obj) {
                    is Company -> ProfileListItem.createFromCompany(searchHolder.obj as Company)
                    is Account -> ProfileListItem.createFromAccount(searchHolder.obj as Account, null)
                    else -> throw InvalidObjectException("Given search result object is invalid")
                }
            }
        }
    }

    fun searchAlarmRecipients(query: MemberListQuery): Flow<PagingData<AlarmRecipientCompany>> {
        val pagedResults = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                MembersPagingSource(communityApi, query)
            }
        ).flow
        // Non-company results are dropped before mapping, so the cast only ever sees Company
        // objects. A page can therefore hold fewer than pageSize recipients.
        return pagedResults.map { pagingData ->
            pagingData.filter { it.obj is Company }.map { searchHolder ->
                AlarmRecipientCompany(searchHolder.obj as Company)
            }
        }
    }


    /**
     * Being a data class, two queries with equal fields compare equal. query holds extra request
     * parameters, and include defaults to embedding each account's companies.
     */
    data class MemberListQuery(
        val communityId: String,
        val type: SearchResponseType,
        val query: Map<String, String>? = null, //Query Params
        val loggedIn: Boolean = true,
        val initialItems: List<SearchResultHolder<*>>? = null,
        val include: String="accounts.object.companies"
    )

    companion object
}
