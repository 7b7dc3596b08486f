/*
 * Payment states mapped by Gson to their JSON strings. value exposes the same string, such as
 * refunded_partially for PARTIALLY.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class PaymentStatus(val value: String) {
	@SerializedName(value = "pending") PENDING("pending"),
	@SerializedName(value = "paid") PAID("paid"),
	@SerializedName(value = "refunded") REFUNDED("refunded"),
	@SerializedName(value = "refunded_partially") PARTIALLY("refunded_partially")
}
