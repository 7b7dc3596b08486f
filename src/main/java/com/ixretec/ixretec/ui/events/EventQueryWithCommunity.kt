/*
 * This is the merged key of community id and query fields that EventListViewModel switches on.
 */
package com.ixretec.ixretec.ui.events

data class EventQueryWithCommunity(val communityId: String? = null, val reload: Boolean = false, val from: Long? = null, val to: Long? = null)
