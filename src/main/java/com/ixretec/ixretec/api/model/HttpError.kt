/*
 * Error payload: an error string and message, plus validation errors defaulting to empty and
 * allowed companies to null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class HttpError(
        @SerializedName("error") val error: String,
        @SerializedName("message") var message: String,
        @SerializedName("errors") var validationErrors: List<ValidationError> = emptyList(),
        @SerializedName("allowed_companies") var allowedCompanies: List<Company>? = null
)
