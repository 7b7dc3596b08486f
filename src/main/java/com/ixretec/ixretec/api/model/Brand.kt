/*
 * Brand record read from JSON; id, name and appLinks are required, while subdomain, slogan and
 * description may be null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Brand(
        val id: String,
        val name: String,
        val subdomain: String?,
        val slogan: String?,
        val description: String?,
        @SerializedName("app_links") val appLinks: AppLinks
) : Serializable
