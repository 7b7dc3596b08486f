package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import j9.c_2
import java.util.Date

data class Storeban (
    val id: String,
    @c_2("created_at")
    val createdAt: Date,
    @c_2("last_edit")
    val lastEdit: Date?,
    @c_2("last_activity")
    val lastActivity: Date?,
    @c_2("community_id")
    val communityId: String,
    @c_2("service_id")
    val serviceId: String,
    val content: String,
    val company: Company,
    val account: Account,
    @c_2("banned_at_company")
    val bannedAtCompany: Company,
    val attachments: List<File>?,

    val date: Date,
    @c_2("end_date")
    val endDate: Date,
    @c_2("ban_type")
    val banType: BanType,
    @c_2("ban_type_label")
    val banTypeLabel: String,
    val category: String,
    @c_2("category_label")
    val categoryLabel: String,
    val person: BannedPerson,
) : ContentComparable {
    /**
     * Only person, ban type, end date and company decide content equality; changes to content,
     * attachments or other dates go unnoticed.
     */
    override fun areContentsEqual(o: ContentComparable) =
            o is Storeban &&
            o.person.areContentsEqual(this.person)
                    && o.banType == this.banType
                    && o.endDate == this.endDate
                    && o.company.areContentsEqual(this.company)

    /**
     * Identity rests on id alone, so the same ban with changed fields is one item.
     */
    override fun areIdsEqual(o: ContentComparable) =
            o is Storeban &&
            o.id == this.id
}
