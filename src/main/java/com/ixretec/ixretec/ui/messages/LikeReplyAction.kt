/*
 * Likes a reply: logs a like analytics event tagged with the reply origin and the reply id, then
 * asks the view model to mark the reply interesting and ignores the outcome.
 */
package com.ixretec.ixretec.ui.messages

import androidx.core.os.bundleOf
import com.ixretec.ixretec.api.model.Reply

internal class LikeReplyAction(
    private val fragment: MessageFragment,
    private val reply: Reply
) : () -> Unit {
    override fun invoke() {
        likeReply()
    }

    private fun likeReply() {
        fragment.firebaseAnalytics.logEvent("like", bundleOf(
            "origin" to "reply",
            "item_id" to reply.id
        ))
        fragment.messageViewModel.markReplyInteresting(reply).observe(fragment.viewLifecycleOwner, NoOpLikeResultObserver())
    }
}
