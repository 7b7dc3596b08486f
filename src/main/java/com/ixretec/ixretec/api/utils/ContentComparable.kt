/*
 * Lets items compare their identity and their content separately, for change detection.
 */
package com.ixretec.ixretec.api.utils

interface ContentComparable {
    fun areIdsEqual(o: ContentComparable): Boolean
    fun areContentsEqual(o: ContentComparable): Boolean
}
