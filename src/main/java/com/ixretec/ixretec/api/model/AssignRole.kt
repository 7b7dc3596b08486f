/*
 * Carries the id of a role to assign as its only field.
 */
package com.ixretec.ixretec.api.model

data class AssignRole(val id: String)
