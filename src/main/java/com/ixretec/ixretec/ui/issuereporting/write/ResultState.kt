/*
 * Wraps a single value of any type in an immutable data class.
 */
package com.ixretec.ixretec.ui.issuereporting.write

data class ResultState<T>(val data: T)
