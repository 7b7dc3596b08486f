/*
 * Describes an embedded item by its type, URL, provider details and optional preview fields, with
 * Gson mapping the snake_case keys onto the properties.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * isProviderIxretec defaults to false. The nullable fields may be null.
 */
data class EmbedItem(

    val type: TypeEnum,

    val url: String,

    @field:SerializedName("provider_name")
    val providerName: String,

    @field:SerializedName("provider_url")
    val providerUrl: String,

    @field:SerializedName("provider_domain")
    val providerDomain: String?,

    @field:SerializedName("is_provider_ixretec")
    val isProviderIxretec: Boolean = false,

    val title: String,

    val description: String?,

    @field:SerializedName("thumbnail_url")
    val thumbnailUrl: String?,

    val html: String?

) : java.io.Serializable {

    /**
     * Values: VIDEO,AUDIO,RICH,LINK
     */
    enum class TypeEnum(private val value: String){
        /**
         * These constants carry no SerializedName, so Gson matches them by constant name such as
         * VIDEO, not by the lowercase value.
         */
        VIDEO("video"),
        AUDIO("audio"),
        RICH("rich"),
        LINK("link");

        /**
         * Returns the lowercase value, so string templates print video rather than VIDEO.
         */
        override fun toString(): String = value
    }

}
