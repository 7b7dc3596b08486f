/*
 * Serializable rating row that pairs an integer id with a string value.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class SurveyRatingRow(
    val id: Int,
    val value: String
) : Serializable
