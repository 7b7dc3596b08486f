/*
 * Serializable key and name filter whose mutable isSelected flag lies outside data-class equality
 * and hashCode.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class RangeFilter(
    val key: String,
    val name: String
): Serializable {

    var isSelected = false
}
