/*
 * Keeps a community's company or household search results in the local database through the hooks
 * of PageBasedRemoteMediator. fetchPage sends the query's filters, type and include to
 * CommunityApi.searchMembers. extractItems reads the households list when the type is HOUSEHOLD
 * and the companies list otherwise, recording each item's position in the response.
 * clearCachedPages removes only rows of the entity type derived from the query.
 */
package repositories

import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResult
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response
import repositories.MembersRepository.MemberListQuery

class EntitiesPagingSource(
        private val query: MemberListQuery,
        private val searchApi: CommunityApi,
        db: IxretecDatabase
) : PageBasedRemoteMediator<CompanySearchResult, SearchResult>(
        db,
        REFRESH_PREF_NAME
) {
    override suspend fun clearCachedPages() {
        // EntityType.fromValue maps the search type's value to an entity type. When it finds no
        // match the fallback is COMPANY, so only company rows are deleted.
        database.searchResultsDao()
                .deleteSearchResultsByType(
                        EntityType.fromValue(query.type.value)
                                ?: EntityType.COMPANY
                )
    }

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<SearchResult> {
        return searchApi.searchMembers(
                query.communityId,
                query.query ?: mapOf(),
                page,
                pageSize,
                query.type.toString(),
                query.include
        )
    }

    override fun extractItems(items: SearchResult): List<CompanySearchResult> {
        val mapResults =
                if (query.type == SearchResponseType.HOUSEHOLD) items.households else items.companies

        // The index counts within this one response, so it restarts at 0 for each page. For
        // example, the third company of any page gets 2. A missing score becomes 0f, and a null
        // obj throws NullPointerException.
        return mapResults.mapIndexed { i, it ->
            CompanySearchResult(
                    score = it.score ?: 0f,
                    indexInResponse = i,
                    communityId = query.communityId,
                    company = it.obj!!
            )
        }
    }

    override suspend fun saveItems(items: List<CompanySearchResult>) {
        database.searchResultsDao().insertCompanySearchResults(items)
    }

    companion object {
        /**
         * Preference name given to the base constructor, kept apart from the accounts source's
         * "members_accounts".
         */
        const val REFRESH_PREF_NAME = "members_entities"
    }
}
