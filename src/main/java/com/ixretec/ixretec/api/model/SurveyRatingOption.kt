/*
 * Serializable rating choice that pairs an integer id with an integer value.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class SurveyRatingOption(
    val id: Int,
    val value: Int
) : Serializable
