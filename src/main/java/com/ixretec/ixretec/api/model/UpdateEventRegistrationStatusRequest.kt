package com.ixretec.ixretec.api.model

/** Request to update the status of an [EventRegistration].*/
data class UpdateEventRegistrationStatusRequest(
    val transition: String?,
    val note: String?,
    val noteInternal: String?,
)
