/*
 * Wraps a single boolean outcome in a one-field data class.
 */
package com.ixretec.ixretec.api.model

data class VerifyResult(
    val result: Boolean
)
