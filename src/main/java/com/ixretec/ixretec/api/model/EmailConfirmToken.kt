/*
 * Single-field wrapper holding a confirmation token as a plain string.
 */
package com.ixretec.ixretec.api.model

data class EmailConfirmToken(val token: String)
