/*
 * Holds one nullable code and implements java.io.Serializable.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class CreateChallenge(
    val code: String?,
) : Serializable
