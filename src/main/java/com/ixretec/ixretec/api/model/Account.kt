/*
 * Holds a user account as read from JSON by Gson, with snake_case keys mapped to Kotlin properties
 * through SerializedName, and implements Serializable. Company-scoped lookups scan the companies,
 * roles and functions lists for the entry whose company id matches the argument. They return null,
 * an empty list or an empty string when nothing matches. Nested enums map lowercase JSON strings
 * to constants, and their toString gives back the same string.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Account(
    val id: String,
    val name: String = "",
    @SerializedName("first_name")
    val firstName: String = "",
    @SerializedName("last_name")
    val lastName: String = "",
    val email: String?,
    val locale: String,
    val rights: RightsEnum,
    val visibility: Visibility,
    @SerializedName("timezone")
    val timeZone: String,
    @SerializedName("active_company")
    val activeCompany: String,
    val communities: List<CommunityEntity>? = null,
    val companies: List<Company>?,
    val image: File? = null,
    val contact: Contact? = null,
    val function: String? = null,
    val functions: List<CompanyFunction> = ArrayList(),
    @SerializedName("signup_request")
    val signupRequest: SignupRequest? = null,
    val privacy: List<PrivacySetting>? = null,
    @SerializedName("permissions")
    val permissions: List<String>? = emptyList(),
    val roles: List<CompanyRoles>? = emptyList(),
    @SerializedName("has_mfa_enabled")
    val hasMFAEnabled: Boolean = false,
    @SerializedName("has_chat_enabled")
    val hasChatEnabled: Boolean = false,
) : Serializable {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * copy and the generated toString.
     */
    var activeGroup: String? = null

    /**
     * SerializedName tells Gson which JSON string selects each constant; the private value repeats
     * it so toString returns it too, e.g. MANAGER prints "manager".
     */
    enum class RightsEnum(private val value: String) {
        @SerializedName("spectator")
        SPECTATOR("spectator"),
        @SerializedName("manager")
        MANAGER("manager"),
        @SerializedName("user")
        USER("user");

        override fun toString(): String {
            return value
        }
    }

    enum class Visibility(private val value: String) {
        @SerializedName("public")
        PUBLIC("public"),
        @SerializedName("community")
        COMMUNITY("community"),
        @SerializedName("private")
        PRIVATE("private");

        override fun toString(): String {
            return value
        }
    }

    /**
     * Lacks SerializedName, so Gson matches JSON against the constant names; toString returns the
     * uppercase code.
     */
    enum class LanguageKeyEnum(private val value: String) {
        NL("NL"),
        EN("EN"),
        SV("SV"),
        DE("DE"),
        FR("FR"),
        PL("PL"),
        ES("ES");

        override fun toString(): String {
            return value
        }
    }

    /**
     * Returns the first company with that id, or null when companies is null or none matches.
     */
    fun getCompany(companyId: String): Company? {
        return companies?.find { it.id == companyId }
    }

    /**
     * A null companyId matches an entry whose companyId is null; the result is empty when roles is
     * null, no entry matches, or that entry's roles is null.
     */
    fun getRolesForCompany(companyId: String?): List<Role> {
        return (roles?.find { it.companyId == companyId }?.roles) ?: emptyList()
    }

    /**
     * Returns the first matching entry's function, or "" when none matches.
     */
    fun getFunction(companyId: String): String {
        return functions.find { it.companyId == companyId }?.function ?: ""
    }
}
