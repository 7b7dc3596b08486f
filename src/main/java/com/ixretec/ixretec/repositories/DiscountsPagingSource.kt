/*
 * Loads discount pages straight from the network for Paging, choosing the all or favorite endpoint
 * by searchType. Each load asks for the key's page, or 1 when the key is null, with the requested
 * size. It then maps the DTOs to Discount for the query's service and takes the next page number
 * from the Link header. Paging only moves forward.
 */
package com.ixretec.ixretec.repositories

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.utils.PageLinks

class DiscountsPagingSource(
  private val discountsApi: DiscountsApi,
  private val query: DiscountQuery,
  private val searchType: DiscountQuery.DiscountsType,
) : PagingSource<Int, Discount>() {
  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Discount> {
    val page = params.key ?: 1
    val pageSize = params.loadSize

    return try {
      val response = when (searchType) {
        DiscountQuery.DiscountsType.ALL -> discountsApi.getDiscounts(
          query.serviceId,
          query.query,
          page = page,
          count = pageSize,
          query.orderBy
        )

        DiscountQuery.DiscountsType.FAVORITE -> discountsApi.getFavoriteDiscounts(
          query.serviceId,
          query.query,
          page = page,
          count = pageSize,
          query.orderBy
        )
      }

      // A null body throws here, and the catch below turns it into LoadResult.Error.
      val discounts = response.body()!!.map { Discount.fromDTO(query.serviceId, it) }
      val nextUrl = PageLinks(response.headers()["Link"]).next
      // A next link such as ...?page=3&count=20 gives 3; with no next link the key is null and
      // loading stops.
      val nextKey = nextUrl?.let { Uri.parse(it) }?.getQueryParameter("page")?.toInt()

      LoadResult.Page(
        data = discounts,
        prevKey = null,
        nextKey = nextKey,
      )
    } catch (e: Exception) {
      LoadResult.Error(e)
    }
  }

  /**
   * A null key makes a refresh start again from page 1.
   */
  override fun getRefreshKey(state: PagingState<Int, Discount>): Int? = null
}
