/*
 * Holds a discount search's service, optional text and sort order; DiscountsType picks the all or
 * favorite list, and its key names the mediator's cache.
 */
package com.ixretec.ixretec.repositories

import com.ixretec.ixretec.api.model.Discount

data class DiscountQuery(
    val serviceId: String,
    val query: String?,
    val orderBy: Discount.Sort,
) {
  enum class DiscountsType(val key: String) {
    ALL(key = "all_discounts"), FAVORITE(key = "favorite_discounts"),
  }
}
