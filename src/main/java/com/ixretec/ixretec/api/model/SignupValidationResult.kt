/*
 * Sign-up check outcome: a success flag, a result type and an optional message.
 */
package com.ixretec.ixretec.api.model

data class SignupValidationResult(val result: Boolean, val code: SignupValidationResultType, val message: String?)
