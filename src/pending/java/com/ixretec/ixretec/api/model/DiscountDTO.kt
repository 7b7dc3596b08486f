package com.ixretec.ixretec.api.model

import j9.c_2
import java.time.OffsetDateTime

/**
 * Has no serviceId; Discount.fromDTO takes that as a separate argument and copies the rest.
 */
data class DiscountDTO(
        val id: String,
        @field:c_2("created_at") val createdAt: OffsetDateTime,
        @field:c_2("expiration_date") val expirationDate: OffsetDateTime?,
        val title: String,
        val description: String,
        val terms: String?,
        @field:c_2("is_favorite") val isFavorite: Boolean,
        @field:c_2("favorite_count") val favoriteCount: Int,
        @field:c_2("from_member") val fromMember: Company,
)
