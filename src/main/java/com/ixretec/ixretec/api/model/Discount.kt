/*
 * Models a discount for display, built from a DiscountDTO plus a service id that the DTO lacks.
 * Its id, content and change-payload checks let a list differ match items, detect edits and send
 * favorite toggles as partial updates.
 */
package com.ixretec.ixretec.api.model

import android.os.Bundle
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.api.utils.ContentComparableChanges
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

data class Discount(
    val id: String,
    val createdAt: OffsetDateTime,
    val expirationDate: OffsetDateTime?,
    val title: String,
    val description: String,
    val terms: String?,
    val isFavorite: Boolean,
    val favoriteCount: Int,
    val fromMember: Company,
    val serviceId: String,
): ContentComparableChanges {

    companion object {
        /**
         * Bundle key under which getChangePayload stores the other item's new favorite flag.
         */
        const val CHANGED_FAVORITE = "change_favorite"

        fun fromDTO(serviceId: String, dto: DiscountDTO): Discount {
            return Discount(
                    dto.id,
                    dto.createdAt,
                    dto.expirationDate,
                    dto.title,
                    dto.description,
                    dto.terms,
                    dto.isFavorite,
                    dto.favoriteCount,
                    dto.fromMember,
                    serviceId,
            )
        }
    }

    override fun areIdsEqual(other: ContentComparable): Boolean {
        return other is Discount
                && other.id == id
    }

    /**
     * Compares id, dates, title, description, favorite flag and member content; terms,
     * favoriteCount and serviceId are not compared.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return other is Discount
                && other.id == id
                && other.createdAt == createdAt
                && other.expirationDate == expirationDate
                && other.title == title
                && other.description == description
                && other.isFavorite == isFavorite
                && other.fromMember.areContentsEqual(fromMember)
    }

    /**
     * Example: this has isFavorite false and other has true, so the bundle holds
     * change_favorite=true; with no favorite change the empty bundle becomes null.
     */
    override fun getChangePayload(other: ContentComparable): Any? {
        return Bundle().apply {
            if (other is Discount) {
                if (other.isFavorite != isFavorite) putBoolean(CHANGED_FAVORITE, other.isFavorite)
            }
        }.takeIf { it.size() != 0}
    }

    // A discount counts as new for 30 days after creation
    fun isNew(): Boolean {
        // Days are counted whole and truncated, so 29 days 23 hours gives 29 and still counts as
        // new.
        val now = OffsetDateTime.now(createdAt.offset)
        return ChronoUnit.DAYS.between(createdAt, now) < 30
    }

    enum class Sort(private val orderBy: String) {
        NEWEST("newest"),
        MEMBER("member_name");

        /**
         * Yields the sort key string, e.g. MEMBER gives member_name.
         */
        override fun toString(): String {
            return orderBy
        }
    }

}
