/*
 * Describes a ban record read from JSON, with the snake_case keys mapped to properties through
 * SerializedName. It implements ContentComparable, checking identity by id and content on a few
 * chosen fields.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Storeban (
    val id: String,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("last_edit")
    val lastEdit: Date?,
    @SerializedName("last_activity")
    val lastActivity: Date?,
    @SerializedName("community_id")
    val communityId: String,
    @SerializedName("service_id")
    val serviceId: String,
    val content: String,
    val company: Company,
    val account: Account,
    @SerializedName("banned_at_company")
    val bannedAtCompany: Company,
    val attachments: List<File>?,

    val date: Date,
    @SerializedName("end_date")
    val endDate: Date,
    @SerializedName("ban_type")
    val banType: BanType,
    @SerializedName("ban_type_label")
    val banTypeLabel: String,
    val category: String,
    @SerializedName("category_label")
    val categoryLabel: String,
    val person: BannedPerson,
) : ContentComparable {
    /**
     * Only person, ban type, end date and company are compared; edits to content, other dates or
     * attachments leave two bans equal here.
     */
    override fun areContentsEqual(o: ContentComparable) =
            o is Storeban &&
            o.person.areContentsEqual(this.person)
                    && o.banType == this.banType
                    && o.endDate == this.endDate
                    && o.company.areContentsEqual(this.company)

    /**
     * Identity rests on id alone, so an edited ban still counts as the same record.
     */
    override fun areIdsEqual(o: ContentComparable) =
            o is Storeban &&
            o.id == this.id
}
