package com.ixretec.ixretec.util

/**
 * Equality that takes nulls: two nulls are equal, a null and a value are not.
 */
object NullSafeUtils {
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
