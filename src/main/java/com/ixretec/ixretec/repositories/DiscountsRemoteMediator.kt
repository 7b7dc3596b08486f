/*
 * Fills the local database with one service's discounts by implementing PageBasedRemoteMediator's
 * hooks; the base is given the database and the list type's key. fetchPage calls the all or
 * favorite endpoint with a fixed sort order. extractItems maps the DTOs to Discount tagged with
 * the service id, saveItems inserts them, and clearCachedPages deletes that service's rows through
 * the DAO method that matches the list type.
 */
package com.ixretec.ixretec.repositories

import androidx.paging.ExperimentalPagingApi
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase
import paging.PageBasedRemoteMediator
import retrofit2.Response

@OptIn(ExperimentalPagingApi::class)
class DiscountsRemoteMediator(
  private val serviceId: String,
  private val discountsApi: DiscountsApi,
  db: IxretecDatabase,
  private val searchType: DiscountQuery.DiscountsType,
  private val sortBy: Discount.Sort
): PageBasedRemoteMediator<Discount, List<DiscountDTO>>(db, searchType.key) {
  override suspend fun fetchPage(pageIndex: Int, pageSize: Int): Response<List<DiscountDTO>> {
    return when (searchType) {
      // Unlike the paging source, no search text is sent, so the cached list is the unfiltered
      // one.
      DiscountQuery.DiscountsType.ALL -> discountsApi.getDiscounts(serviceId, page = pageIndex, count = pageSize, sortBy = sortBy)
      DiscountQuery.DiscountsType.FAVORITE -> discountsApi.getFavoriteDiscounts(serviceId, page = pageIndex, count = pageSize, sortBy = sortBy)
    }
  }
  override suspend fun clearCachedPages() {
    when (searchType) {
      DiscountQuery.DiscountsType.ALL -> database.discountDao().deleteDiscountsByService(serviceId)
      DiscountQuery.DiscountsType.FAVORITE -> database.discountDao().deleteDiscountsOfService(serviceId)
    }
  }

  override suspend fun saveItems(items: List<Discount>) {
    database.discountDao().insertDiscounts(items)
  }

  override fun extractItems(payload: List<DiscountDTO>): List<Discount> = payload.map { Discount.fromDTO(serviceId, it) }
}
