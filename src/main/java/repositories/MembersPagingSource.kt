/*
 * Pages member search results from CommunityApi, calling the logged-in or logged-out endpoint
 * depending on the query. Each page merges companies, households and accounts into one list sorted
 * by score. Keys are page numbers starting at 1, and the next key is read from the Link header, so
 * paging only moves forward.
 */
package repositories

import android.net.Uri

import com.ixretec.ixretec.api.model.SearchResult
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.utils.PageLinks

import androidx.paging.PagingSource
import androidx.paging.PagingState

import retrofit2.Response

class MembersPagingSource(
	private val communityApi: CommunityApi,
	private val query: MembersRepository.MemberListQuery
) : PagingSource<Int, SearchResultHolder<*>>() {

	override fun getRefreshKey(state: PagingState<Int, SearchResultHolder<*>>): Int? {
		// A refresh therefore loads with a null key, which starts again at page 1.
		return null
	}

	override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultHolder<*>> {
		return try {
			val communityId = query.communityId
			val queryMap = query.query ?: emptyMap()
			val page = params.key ?: 1
			val pageSize = params.loadSize
			val type = query.type.toString()
			val include: String = query.include
			val response: Response<SearchResult> =
				if (query.loggedIn) communityApi.searchMembers(communityId, queryMap, page, pageSize, type, include)
				else communityApi.searchMembersLoggedOut(communityId, queryMap, page, pageSize, type, include)


			// An unsuccessful response gives an empty page rather than an error, and its Link
			// header is still parsed.
			val people = when (response.isSuccessful) {
				true -> {
					val result = response.body()!!
					val items = mutableListOf<SearchResultHolder<*>>()

					items.addAll(result.companies)
					items.addAll(result.households)
					items.addAll(result.accounts)

					// Sorting only applies within one page, not across pages.
					if (items.size > 1) {
						val comparator: Comparator<SearchResultHolder<*>> = ScoreComparator()
						items.sortWith(comparator)
					}

					items
				}
				false -> listOf<SearchResultHolder<*>>()
			}


			val pageLinks = PageLinks(response.headers()["Link"])
			// A next link ending in page=3 gives key 3. No next link gives null, which ends
			// paging, and a non-numeric value throws and becomes an Error.
			val nextKey = pageLinks.next?.let { Uri.parse(it).getQueryParameter("page")?.toInt() }
			LoadResult.Page(
				data = people,
				prevKey = null,
				nextKey = nextKey
			)
		} catch (exception: Exception) {
			// Network failures and a null success body both end up here.
			LoadResult.Error(exception)
		}
	}

	// Orders results by descending score
	internal class ScoreComparator : Comparator<SearchResultHolder<*>> {
		override fun compare(o1: SearchResultHolder<*>, o2: SearchResultHolder<*>): Int {
			// For scores 2 and 5, this compares 5 with 2 and returns a positive value, so 5 sorts
			// first.
			return compareValues(o2.score, o1.score)
		}
	}
}
