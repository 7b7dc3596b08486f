/*
 * Holds one authentication factor enrollment as Gson reads it from JSON, mapping snake_case keys
 * onto properties. Status reuses AuthFactor's nested enum.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class AuthFactorEnrollment(
    val id: String,
    @SerializedName("created_at") val createdAt: Date,
    val status: AuthFactor.Status,
    @SerializedName("factor_type") val factorType: FactorType,
    val name: String,
    @SerializedName("enrollment_params") val enrollmentParams: EnrollmentParams
) : Serializable
