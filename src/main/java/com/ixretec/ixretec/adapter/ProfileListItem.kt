/*
 * Holds the data for one row in a profile list, built from companies, households, accounts or
 * company members. The companion factories map each model type to the row's fields and pick its
 * TYPE. Paged-result diffing uses areIdsEqual and areContentsEqual instead of data-class equality.
 */
package com.ixretec.ixretec.adapter

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.PagedSearchResult
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.utils.ContentComparable

import java.io.Serializable

/**
 * subtitleCreator is a JVM transient field, so Java serialization skips it and it is null after
 * deserialization. Because it is a lambda, it takes part in the generated equals by identity, so
 * two separately built account items are never equal().
 */
data class ProfileListItem @JvmOverloads constructor(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val thirdLine: String? = null,
    val roles: List<Role> = emptyList(),
    val image: File?,
    val profileType: TYPE,
    override var indexInResponse: Int = 0,
    @Transient
    val subtitleCreator: (() -> String?)? = null,
    val companyId: String? = null,
    val isChecked: Boolean = false,
    val canUnCheck: Boolean = true,
    val contact: Contact? = null,
) : ContentComparable, PagedSearchResult, Serializable {
    enum class TYPE {
        COMPANY, HOUSEHOLD, ACCOUNT
    }

    companion object {
        /**
         * An entityType of HOUSEHOLD gives TYPE.HOUSEHOLD, and every other entity type gives
         * COMPANY. thirdLine and roles keep their defaults.
         */
        fun createFromCompany(company: Company): ProfileListItem {
            return ProfileListItem(
                company.id,
                company.name,
                company.addressLine,
                image = company.logoResourceSquare,
                profileType = if (company.entityType == EntityType.HOUSEHOLD) TYPE.HOUSEHOLD else TYPE.COMPANY,
            )
        }

        fun createFromCompanySearchResult(companySearchResult: CompanySearchResult): ProfileListItem {
            return createFromCompany(companySearchResult.company)
        }

        fun createFromAccount(account: Account, company: Company?): ProfileListItem {
            // The subtitle only covers the given company. For example, "Depot" with function
            // "Driver" gives "Depot - Driver". A null or empty function gives just "Depot", and a
            // null company gives a null subtitle.
            val subtitle = company?.let {
                val companyName = it.name
                val function = account.getFunction(it.id)
                if (!function.isNullOrEmpty()) {
                    "$companyName - $function"
                } else {
                    companyName
                }
            }

            return ProfileListItem(
                account.id,
                account.name,
                subtitle,
                image = account.image,
                profileType = TYPE.ACCOUNT,
                subtitleCreator = {
                    account.functions.filter { account.getCompany(it.companyId) != null }.joinToString {
                        // The lazy subtitle lists every function whose company the account can
                        // resolve, joined with ", ", for example "Depot - Driver, Yard".
                        val companyName = account.getCompany(it.companyId)?.name
                        val function = it.function
                        if (function.isNullOrEmpty()) {
                            companyName ?: ""
                        } else {
                            "$companyName - ${it.function}"
                        }
                    }
                },
                companyId = company?.id
            )
        }

        /**
         * Search results have no company context, so the subtitle and companyId both end up null.
         */
        fun createFromAccountSearchResult(accountSearchResult: AccountSearchResult): ProfileListItem {
            return createFromAccount(accountSearchResult.account, null)
        }

        fun createFromMemberAccount(account: MemberAccount, company: Company?): ProfileListItem {
            // The function for this company is preferred, falling back to the account's general
            // function. The roles are scoped to the same company id.
            return ProfileListItem(
                account.id,
                account.name,
                account.getFunctionForCompany(company?.id) ?: account.function,
                image = account.image,
                profileType = TYPE.ACCOUNT,
                companyId = company?.id,
                roles = account.getRolesForCompany(company?.id),
                contact = account.contact
            )
        }
    }

    override fun areContentsEqual(o: ContentComparable): Boolean {
        if (o !is ProfileListItem) return false
        // Only id, title, subtitle, image and companyId are compared. thirdLine, roles, isChecked
        // and contact changes go unnoticed. The image check is false whenever either image is
        // null, so two image-less items never count as unchanged.
        return o.id == this.id && o.title == this.title && o.subtitle == this.subtitle
            && (image != null && o.image?.areContentsEqual(image) ?: false)
            && o.companyId == this.companyId
    }

    override fun areIdsEqual(o: ContentComparable): Boolean {
        // Identity rests on id alone, so the same account listed under different companies counts
        // as the same item.
        return o is ProfileListItem && o.id == this.id
    }
}
