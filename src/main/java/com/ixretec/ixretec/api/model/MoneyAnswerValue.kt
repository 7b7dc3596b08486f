/*
 * Serializable money answer value. Its generated equals compares all four fields, and
 * MoneyAnswer.equals relies on it.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Currency

data class MoneyAnswerValue(
	@SerializedName("amount")
	val amount: String,

	@SerializedName("currency")
	val currency: Currency,

	@SerializedName("formatted_value")
	val formattedValue: String,

	@SerializedName("value")
	val value: String,
) : Serializable
