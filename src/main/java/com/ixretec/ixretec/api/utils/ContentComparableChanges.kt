/*
 * Extends ContentComparable with a payload that describes what changed from another item.
 */
package com.ixretec.ixretec.api.utils

interface ContentComparableChanges : ContentComparable {
    fun getChangePayload(o: ContentComparable): Any?
}
