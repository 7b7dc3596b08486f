/*
 * Carries one integer rating in a Serializable data class.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class RateIssue (
    val rating: Int
) : Serializable {
}
