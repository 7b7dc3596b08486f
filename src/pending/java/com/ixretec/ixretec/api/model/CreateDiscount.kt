package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable
import java.time.OffsetDateTime

/**
 * Expiration date and terms may be null. Title and description are always required.
 */
data class CreateDiscount(
    @c_2("expiration_date")
    val expirationDate: OffsetDateTime?,
    val title: String,
    val description: String,
    val terms: String?,
) : Serializable
