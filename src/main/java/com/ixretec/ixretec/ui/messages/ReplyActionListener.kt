/*
 * Declares callbacks for user actions on a reply, its author or its company; focus requests also
 * carry a focusReplyField flag.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Reply

interface ReplyActionListener {
    fun onCompanyClicked(company: Company)
    fun onReplyFocusRequested(reply: Reply, focusReplyField: Boolean)
    fun onAccountSelected(account: Account)
    fun onReplyLiked(reply: Reply)
    fun onReplyEdited(reply: Reply)
    fun onReplyDeleted(reply: Reply)
    fun onReplyReported(reply: Reply)
}
