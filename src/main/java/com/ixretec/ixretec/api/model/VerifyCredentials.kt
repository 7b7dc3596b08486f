/*
 * Holds an email and password pair as non-null strings.
 */
package com.ixretec.ixretec.api.model

data class VerifyCredentials(
    val email: String,
    val password: String
)
