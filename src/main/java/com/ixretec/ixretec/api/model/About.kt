package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A company's description and opening hours.
 */
data class About(
    @SerializedName("about_text")
    var aboutText: String? = null,
    @SerializedName("mission")
    var mission: String? = null,
    @SerializedName("founded")
    var founded: Long? = null,
    @SerializedName("hours")
    var hours: Map<String, AboutHours>? = null,
    @SerializedName("special_hours")
    var specialHours: List<AboutHours>? = null,
    @SerializedName("hours_comment")
    var hoursComment: String? = null
) : Serializable
