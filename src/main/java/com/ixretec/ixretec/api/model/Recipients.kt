package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the alarm recipient calls: the ids of the companies to add or remove.
 */
class Recipients {
    @SerializedName("companies")
    var companies: List<String> = listOf()
}
