/*
 * Holds an optional result and whether to show the success message, defaulting to null and false.
 */
package com.ixretec.ixretec.util

data class SuccessDialogState<T>(
    val data: T? = null,
    val showSuccessMessage: Boolean = false
)
