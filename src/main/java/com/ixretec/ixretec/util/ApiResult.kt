package com.ixretec.ixretec.util

/**
 * The state of one API call for a screen: the data it returned, whether it succeeded, and whether
 * it is still running.
 */
data class ApiResult<T>(
    val data: T? = null,
    val isSuccess: Boolean = false,
    val loading: Boolean = false,
    val error: Throwable? = null,
) {
    fun isError(): Boolean = error != null
}
