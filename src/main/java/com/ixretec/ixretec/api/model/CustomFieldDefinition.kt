/*
 * Describes a custom field by id, name, type and a nullable description.
 */
package com.ixretec.ixretec.api.model

data class CustomFieldDefinition(
    val id: String,
    val name: String,
    val description: String?,
    val type: CustomFieldType,
)
