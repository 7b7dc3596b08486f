package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Metadata of a community:
 * - slug: The string name of the community
 * - modules: The list of modules enabled for the community. Defaults to an empty list.
 * - status:  The status of the community. Defaults to null.
 * - memberTypes: The list of entity types that are members of the
 *     community. Defaults to an empty list.
 * - memberPageTypes: The list of member page types. Defaults to an empty list.
 * - brand: The primary brand associated with the community.
 * - additionalTerms: The list of additional terms of the community. Defaults to an empty list.
 * - storebanOnly: Flag for whether the community is storeban only.
 * - isMfaRequired: Flag for whether MFA is required.
 * - localeSettings: The instance of [LocaleSettings] for the community
 */
data class CommunityMetaData(
    val slug: String,
    val modules: List<String> = listOf(),
    val status: CommunityStatus? = null,
    @SerializedName("member_types") val memberTypes: List<EntityType> = listOf(),
    @SerializedName("member_page_types") val memberPageTypes: List<String> = listOf(),
    val brand: Brand,
    @SerializedName("additional_terms") val additionalTerms: List<AdditionalTerms> = listOf(),
    @SerializedName("is_storeban_only") val storebanOnly: Boolean,
    @SerializedName("is_mfa_required") val isMfaRequired: Boolean,
    @SerializedName("locale_settings") val localeSettings: LocaleSettings
) : Serializable {
    enum class CommunityStatus(val value: String) : Serializable {
        @SerializedName("launched") LAUNCHED("launched"),
        @SerializedName("prelaunch") PRELAUNCH("prelaunch"),
        @SerializedName("disabled") DISABLED("disabled");

        companion object {
            /**
             * Matches exactly and case-sensitively on value. Unknown text returns null rather than
             * throwing as valueOf would, so callers must handle null.
             */
            fun fromValue(text: String): CommunityStatus? {
                return values().firstOrNull { it.value == text }
            }
        }
    }

    /**
     * Check if a community is inactive
     */
    fun isInActive(): Boolean = status != CommunityStatus.LAUNCHED

    /**
     * Check if a community is prelaunch
     */
    fun isPrelaunch(): Boolean = status == CommunityStatus.PRELAUNCH
}
