/*
 * Names the two reply tabs, activity and internal.
 */
package com.ixretec.ixretec.ui.issuereporting

enum class ReplyTab {
    ACTIVITY, INTERNAL
}
