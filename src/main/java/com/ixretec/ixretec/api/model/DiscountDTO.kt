/*
 * Carries one discount as deserialized by Gson, which Discount.fromDTO turns into the app model.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class DiscountDTO(
        val id: String,
        @field:SerializedName("created_at") val createdAt: OffsetDateTime,
        @field:SerializedName("expiration_date") val expirationDate: OffsetDateTime?,
        val title: String,
        val description: String,
        val terms: String?,
        @field:SerializedName("is_favorite") val isFavorite: Boolean,
        @field:SerializedName("favorite_count") val favoriteCount: Int,
        @field:SerializedName("from_member") val fromMember: Company,
)
