/*
 * Request body with a new signup status; roles and rights default to null.
 */
package com.ixretec.ixretec.api.model

data class EditSignupRequest(
    val status: SignupRequestStatus,
    val roles: List<AssignRole>? = null,
    val rights: Account.RightsEnum? = null
)
