/*
 * Id and display name pair for a chosen target.
 */
package com.ixretec.ixretec.api.model

data class SelectedTarget(
    val id: String,
    val name: String
)
