/*
 * Pairs a community id with a reload flag as one value-compared request.
 */
package com.ixretec.ixretec.ui.services

data class ServiceListQuery(val communityId: String, val reload: Boolean)
