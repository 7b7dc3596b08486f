/*
 * Holds the ids and the force-reload flag for one group lookup.
 */
package com.ixretec.ixretec.ui.group

data class GroupQuery(
    val quicklistId: String,
    val communityId: String,
    val reload: Boolean
)
