/*
 * Serializable point with a type string that defaults to "Point" and an array of double
 * coordinates.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class Point(
    val type: String = "Point",
    val coordinates: DoubleArray
) : Serializable
