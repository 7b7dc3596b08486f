/*
 * Serializable list model parsed by Gson that takes part in content comparison through
 * ContentComparable. Its type is derived from substrings of id, and company membership is checked
 * against the optional companies list. areIdsEqual tells whether two instances are the same list,
 * while areContentsEqual tells whether the compared fields changed.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuickList(
    val id: String,

    @SerializedName("community_id")
    val communityId: String,

    val name: String? = null,

    val description: String? = null,

    @SerializedName("is_private")
    val isPrivate: Boolean = true,

    val count: Int,

    @SerializedName("account_count")
    val accountCount: Int,

    @SerializedName("entity_counts")
    val entityCounts: EntityCounts,

    @SerializedName("is_favorite")
    val isFavorite: Boolean = false,

    val image: com.ixretec.ixretec.api.model.File? = null,

    val companies: List<Company>? = null,
    val accounts: List<AccountsForCompanies>? = null
): Serializable, ContentComparable {

    /**
     * Branch order matters: an id containing both "_all" and "qclusters" is DEFAULT because the
     * first branch wins, so only "qclusters" ids without the other substrings are CLUSTER.
     */
    val type: Type get() {
        return when {
            id.contains("_all") || id.contains("qpartners") || id.contains("qmembers") -> Type.DEFAULT
            id.contains("qclusters") -> Type.CLUSTER
            else -> Type.DEFAULT
        }
    }

    fun hasCompany(company: Company) = hasCompany(company.getId())

    /**
     * Returns false both when companies is null and when no company has a matching id.
     */
    fun hasCompany(companyId: String) = companies?.any { it.id == companyId } ?: false

    /**
     * Ignores description, isPrivate, isFavorite, companies and accounts; a null image on o counts
     * as equal, while a non-null one requires a matching image here.
     */
    override fun areContentsEqual(o: ContentComparable) =
        (o as? QuickList)?.let {
            it.id == id
                    && it.count == count
                    && it.accountCount == accountCount
                    && it.entityCounts == entityCounts
                    && (it.image?.let { image -> this.image != null && image.areContentsEqual(this.image) } ?: true)
                    && it.communityId == communityId
                    && it.name == name
        } ?: false

    /** Tells if the compared object represents the same model */
    override fun areIdsEqual(o: ContentComparable) =
        o is QuickList && o.id == id

    enum class Type {
        CLUSTER,
        DEFAULT
    }
}
