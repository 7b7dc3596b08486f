package com.ixretec.ixretec.api.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixretec.ixretec.api.utils.ContentComparable

/**
 * A company that receives the user's alarms: one of the community's default recipients or one
 * the user added personally; a Company, as the recipient screens hand it on. createdOn keeps the order in which they were stored.
 */
@Entity(tableName = "alarm_recipient_companies")
class AlarmRecipientCompany(
    @PrimaryKey
    val companyId: String,
    name: String?,
    appUsers: AppUsers,
    var default: Boolean = false,
    var personal: Boolean = false,
    val createdOn: Long = System.currentTimeMillis()
) : Company() {
    init {
        id = companyId
        this.name = name
        this.appUsers = appUsers
        // A recipient is a company, never a community group (the thumbnail reads this flag).
        group = false
    }

    constructor(company: Company) : this(company.id, company.name, company.appUsers ?: AppUsers())

    val isDefault: Boolean get() = default

    val isPersonal: Boolean get() = personal

    override fun areIdsEqual(o: ContentComparable): Boolean = o is AlarmRecipientCompany && o.companyId == companyId

    override fun areContentsEqual(o: ContentComparable): Boolean =
        o is AlarmRecipientCompany && o.name == name && o.appUsers == appUsers && o.default == default && o.personal == personal
}
