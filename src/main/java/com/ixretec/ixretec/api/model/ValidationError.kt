/*
 * Holds one property name and the message reported against it.
 */
package com.ixretec.ixretec.api.model

data class ValidationError(
    val property: String,
    val message: String
)
