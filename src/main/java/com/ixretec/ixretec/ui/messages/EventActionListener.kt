/*
 * Declares the callbacks through which user actions on events, messages, questions, files,
 * accounts and issues reach an implementer. Each callback passes the affected model object, and
 * some also pass the touched View.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Status

interface EventActionListener {
    fun onEventClicked(msg: Event)
    fun onEventLongClicked(msg: Event)
    /**
     * The extras are handed to the implementer so it can pass them, such as shared elements, into
     * its navigation call.
     */
    fun onEventNavigate(msg: Event, extras: FragmentNavigator.Extras)
    fun onFilePreview(file: File, v: View?, watermark: String?)
    fun onQuestionClicked(msg: Question)
    fun onMessageClicked(message: Message)
    fun onQuestionAnswered(msg: Question, answerIndex: Int)
    fun onMessageReply(msg: Message)
    fun onMessageDelete(msg: Message)
    fun onEventAction(msg: Event)
    fun onMessageEdit(msg: Message)
    fun onMessageMenu(msg: Message, v: View)
    fun onAccountClicked(account: Account)
    fun onIssueStatusChanged(issue: Issue, newStatus: Status.StatusEnum)
    fun onMessageLongClicked(msg: Message)
    fun onQuestionLongClicked(msg: Question)
    fun onQuestionDismissed(msg: Question)
}
