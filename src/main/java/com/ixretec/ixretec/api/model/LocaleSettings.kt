/*
 * Gson model holding one currency setting under the "currency" key.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class LocaleSettings (
	@SerializedName("currency")
	val currency: String,
)
