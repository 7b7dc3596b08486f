/*
 * Immutable query value holding a reload flag and optional nullable from and to bounds.
 */
package com.ixretec.ixretec.ui.events

data class EventsQuery(val reload: Boolean = false, val from: Long? = null, val to: Long? = null)
