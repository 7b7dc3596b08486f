/*
 * Wraps one verification code string in a Serializable data class.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class VerifyAuthFactor(
    val code: String
):Serializable
