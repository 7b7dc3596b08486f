/*
 * Request payload naming the company to switch to; Gson writes companyId under the company key.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SwitchActiveCompany(
    @SerializedName("company")
    val companyId: String
) : Serializable
