/*
 * Names one service in a community, with a reload flag, compared by value.
 */
package com.ixretec.ixretec.ui.services

data class ServiceQuery(val serviceId: String, val communityId: String, val reload: Boolean)
