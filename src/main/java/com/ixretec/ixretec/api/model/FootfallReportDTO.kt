/*
 * Report as Gson reads it, with created_at mapped to createdAt; lacks FootfallReport's community
 * and service ids.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class FootfallReportDTO(val id: String,
                             val title: String,
                             val description: String,
                             @SerializedName("created_at") val createdAt: Date): Serializable
