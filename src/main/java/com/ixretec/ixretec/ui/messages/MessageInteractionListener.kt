/*
 * Callbacks that a messages screen implements to handle taps, replies, interest changes, reply
 * lists and survey submissions, on top of MessageActionListener.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question

interface MessageInteractionListener : MessageActionListener {
    fun onMessageClick(msg: Message, v: View)
    fun onMessageReply(msg: Message, v: View, focusReplyField: Boolean)
    fun onInterestCountClicked(msg: Message)
    fun onRepliesClicked(msg: Message, v: View)
    fun onInterestRemoved(msg: Message)
    fun onSurveySubmissionsClicked(msg: Question)
}
