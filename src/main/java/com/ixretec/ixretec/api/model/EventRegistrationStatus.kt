/*
 * Registration states; SerializedName gives Gson each JSON string, and value holds the same
 * string.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class EventRegistrationStatus(val value: String) {
    @SerializedName("registered") REGISTERED("registered"),
    @SerializedName("cancelled") CANCELLED("cancelled"),
    /**
     * The constant name PENDING differs from its wire string pending_payment.
     */
    @SerializedName("pending_payment") PENDING("pending_payment"),
}
