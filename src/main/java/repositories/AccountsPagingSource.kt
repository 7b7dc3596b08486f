/*
 * Keeps a community's account search results in the local database by filling in the hooks of
 * PageBasedRemoteMediator. fetchPage asks CommunityApi.searchMembers for one page of the query's
 * type, with an empty filter map. extractItems turns the response's accounts into
 * AccountSearchResult rows tagged with the query's community, and saveItems inserts them.
 * clearCachedPages empties the search results table through the DAO.
 */
package repositories

import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.SearchResult
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response
import repositories.MembersRepository.MemberListQuery

class AccountsPagingSource(
    private val query: MemberListQuery,
    private val searchApi: CommunityApi,
    db: IxretecDatabase
) : PageBasedRemoteMediator<AccountSearchResult, SearchResult>(
    db,
    REFRESH_PREF_NAME
) {
    override suspend fun clearCachedPages() {
        database.searchResultsDao().clearSearchResults()
    }

    override suspend fun fetchPage(page: Int, pageSize: Int): Response<SearchResult> {
        return searchApi.searchMembers(
            query.communityId,
            mapOf(),
            page,
            pageSize,
            query.type.toString(),
            query.include
        )

    }

    /**
     * A missing score becomes 0, and obj!! throws NullPointerException for any account entry
     * without an object, failing the whole page.
     */
    override fun extractItems(items: SearchResult): List<AccountSearchResult> {
        return items.accounts.map {
            AccountSearchResult(
                score = it.score ?: 0F,
                indexInResponse = 0,
                communityId = query.communityId,
                account = it.obj!!
            )
        }
    }

    override suspend fun saveItems(items: List<AccountSearchResult>) {
        database.searchResultsDao().insertAccountSearchResults(items)
    }

    companion object {
        /**
         * Preference name handed to the base constructor; it differs from the entities source's
         * "members_entities", so the two keep separate entries.
         */
        const val REFRESH_PREF_NAME = "members_accounts"
    }
}
