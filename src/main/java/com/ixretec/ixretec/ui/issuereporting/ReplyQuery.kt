/*
 * Pairs a reply tab with the id of the issue it concerns.
 */
package com.ixretec.ixretec.ui.issuereporting

data class ReplyQuery(
    val tab: ReplyTab,
    val issueId: String
)
