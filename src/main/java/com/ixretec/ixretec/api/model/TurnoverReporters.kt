/*
 * Holds a list of member accounts together with a separate count.
 */
package com.ixretec.ixretec.api.model

data class TurnoverReporters(
  val accounts: List<MemberAccount>,
  val count: Int,
)
