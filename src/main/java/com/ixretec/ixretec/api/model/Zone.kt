package com.ixretec.ixretec.api.model

/**
 * A zone of a footfall service; an empty id stands for all zones.
 */
data class Zone(val id: String, val name: String)
