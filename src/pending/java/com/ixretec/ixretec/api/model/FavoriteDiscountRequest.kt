package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * Single non-null field, so every request must carry a discountId.
 */
data class FavoriteDiscountRequest(
    @c_2("discount_id")
    val discountId: String
) : Serializable
