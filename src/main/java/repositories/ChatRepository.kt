/*
 * Wraps ChatApi for chat channels and chat member search. createChatChannel delegates to
 * networkResource. The two edit calls turn error statuses into HttpException, log them to
 * Crashlytics and rethrow them. searchChatMembers builds a Pager over ChatMembersPagingSource,
 * which merges companies, households and accounts from one response and sorts them by descending
 * score. The resulting flow then maps each holder to a ProfileListItem by the runtime type of its
 * object. The first load asks for three pages' worth of items, so the paging key after it skips
 * straight to page 4. Later keys come from the response's Link header.
 */
package repositories

import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.map
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CreateChatChannel
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.api.model.EditChannelRoleRequest
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.ChatApi
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.mvp.networkResource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.InvalidObjectException
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import javax.inject.Inject

class ChatRepository @Inject constructor(private val chatApi: ChatApi) {
    suspend fun createChatChannel(channel: CreateChatChannel) = networkResource {
        chatApi.createChatChannel(channel)
    }

    /**
     * Failures, an error status among them, are logged to Crashlytics and rethrown, so callers
     * learn that the edit did not happen.
     */
    suspend fun editChannel(cid: String, editChannel: EditChannelRequest) {
        try {
            val response = chatApi.editChannel(cid, editChannel)
            if (!response.isSuccessful) throw HttpException(response)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Exception editChatChannel")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /**
     * Like editChannel, failures are recorded to Crashlytics and rethrown.
     */
    suspend fun editChannelRole(cid: String, editChannelRoleRequest: EditChannelRoleRequest) {
        try {
            val response = chatApi.editChannelRole(cid, editChannelRoleRequest)
            if (!response.isSuccessful) throw HttpException(response)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("Exception editChatChannelRole")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /**
     * The factory builds a fresh ChatMembersPagingSource for each generation, since a Paging
     * PagingSource cannot be reused once invalidated.
     */
    fun searchChatMembers(query: ChatUserQuery, enablePlaceholders: Boolean) =
        Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                enablePlaceholders = enablePlaceholders,
                initialLoadSize = LOAD_INITIAL_SIZE
            ),
            pagingSourceFactory = {
                ChatMembersPagingSource(chatApi, query)
            }
        ).flow.map { page ->
            page.map { it ->
                when (it.obj) {
                    is Account -> {
                        // A holder whose object is neither Account nor Company throws
                        // InvalidObjectException inside the flow's map, which errors the paged
                        // stream rather than skipping that item.
                        ProfileListItem.createFromAccount(it.obj, null)
                    }
                    is Company -> {
                        ProfileListItem.createFromCompany(it.obj)
                    }
                    else -> throw InvalidObjectException("Given search result object is invalid")
                }
            }
        }

    companion object {
        private const val PAGE_SIZE = 20
        private const val LOAD_PAGE_MULTIPLIER = 3
        /**
         * 20 × 3 = 60, so the first request fetches page 1 with count 60, covering what pages 1 to
         * 3 hold at 20 each.
         */
        private const val LOAD_INITIAL_SIZE = PAGE_SIZE * LOAD_PAGE_MULTIPLIER
    }

    class ChatMembersPagingSource(
        private val chatApi: ChatApi,
        private val query: ChatUserQuery
    ) : PagingSource<Int, SearchResultHolder<*>>() {
        /**
         * Returning null makes every refresh start again from page 1, because load maps a null key
         * to 1.
         */
        override fun getRefreshKey(state: PagingState<Int, SearchResultHolder<*>>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultHolder<*>> {
            return try {
                val result = chatApi.searchChatMembers(
                    query = query.query ?: mapOf(),
                    chatType = query.chatType.value,
                    communityId = query.communityId,
                    count = params.loadSize,
                    page = params.key ?: 1,
                    include = query.include
                )

                val data = mutableListOf<SearchResultHolder<*>>()
                // A non-success response still yields a Page, with empty data and a next key
                // computed from its headers, not a LoadResult.Error.
                if (result.isSuccessful) {
                    // A successful response with a null body throws here, and the catch below
                    // turns that into LoadResult.Error.
                    val page = result.body()!!
                    data.addAll(page.companies)
                    data.addAll(page.households)
                    data.addAll(page.accounts)
                    // Sorting merges the three result types into one list ordered by score.
                    if (data.size > 1) {
                        data.sortWith(SearchScoreComparator())
                    }
                }

                val links = PageLinks(result.headers()["Link"])
                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    // The initial load spans several pages, so continue right after them
                    nextKey = if (params.loadSize == LOAD_INITIAL_SIZE) {
                        // The check is on loadSize, not on the key. Loading 60 items from page 1
                        // at a page size of 20 continues at page 4, which holds items 61 to 80.
                        LOAD_PAGE_MULTIPLIER + 1
                    } else links.next?.let {
                        // Without a next link the key is null and paging stops. A non-numeric page
                        // value throws NumberFormatException, which is caught below.
                        Uri.parse(it).getQueryParameter("page")?.toInt()
                    }
                )
            } catch (e: Exception) {
                // Network and parsing failures become an error state in Paging rather than an
                // exception escaping load.
                LoadResult.Error(e)
            }
        }

        class SearchScoreComparator : Comparator<SearchResultHolder<*>> {
            override fun compare(o1: SearchResultHolder<*>, o2: SearchResultHolder<*>): Int {
                // Passing o2 first sorts the highest score first. compareValues ranks null below
                // any value, so holders with a null score end up last.
                return compareValues(o2.score, o1.score)
            }

        }
    }

    /**
     * Passed whole to each paging source. A null query is sent as an empty map, and chatType is
     * sent by its value.
     */
    data class ChatUserQuery(
        val communityId: String,
        val chatType: ChatType,
        val query: Map<String, String>?,
        val include: String
    )
}
