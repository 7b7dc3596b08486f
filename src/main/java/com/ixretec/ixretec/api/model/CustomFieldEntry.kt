/*
 * Pairs a custom field's definition with its raw stored string value.
 */
package com.ixretec.ixretec.api.model

data class CustomFieldEntry(
    val definition: CustomFieldDefinition,
    val value: String
)
