package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Currency

/**
 * data class representing a monetary value.
 *
 * @property amount amount of the currency
 * @property currency currency of the amount
 * @property formattedValue formatted amount
 * @property value currency amount
 *
 */
data class MonetaryValue(
	@SerializedName("amount")
	val amount: String,

	@SerializedName("currency")
	val currency: Currency,

	@SerializedName("formatted_value")
	val formattedValue: String,

	@SerializedName("value")
	val value: String,
) : Serializable {
}
