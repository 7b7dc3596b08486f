/*
 * Holds one registration as read from the API, with Gson mapping snake_case keys onto the fields.
 * It links the event, the registering account and company, and a list of attendees whose concrete
 * variants a custom adapter picks.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.time.OffsetDateTime

/**
 * Payment status and checkout URL are nullable, so a registration may carry no payment data; the
 * empty permissions default applies when built in Kotlin.
 */
data class EventRegistration(
    val id: String,
    @SerializedName("created_at") val createdAt: OffsetDateTime,
    @SerializedName("event_id") val eventId: String,
    @SerializedName("from_account") val fromAccount: Account,
    @SerializedName("from_entity") val fromEntity: Company,
    @SerializedName("attendees") val attendees: List<EventRegistrationAttendee>,
    val comment: String?,
    @SerializedName("payment_status") val paymentStatus: PaymentStatus?,
    val status: EventRegistrationStatus,
    @SerializedName("checkout_url") val checkoutUrl: String?,
    @SerializedName("registration_number") val registrationNumber: Int,
    @SerializedName("registration_prefix") val registrationPrefix: String,
    @SerializedName("registration_prefix_number") val registrationPrefixNumber: String,
    val permissions: List<String> = listOf(),
) : Serializable
