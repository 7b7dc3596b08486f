/*
 * Builds the navigation requests that leave the message screen. Each companion factory wraps its
 * arguments in a private data class that implements NavDirections: actionId names the navigation
 * action, and the arguments getter packs the fields into a Bundle under fixed string keys. Callers
 * only see the NavDirections interface. The receiving screen must read the same key names.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * The constructor is private, so nothing creates this class; callers use only the companion
 * factories.
 */
class ActionMessageFragmentDirections private constructor() {
  private data class ActionMessageFragmentToMyEventRegistrationFragment(
    val messageId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_myEventRegistrationFragment

    /**
     * A new Bundle is built on every read, so a caller that changes the returned Bundle does not
     * affect later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("messageId", this.messageId)
        return result
      }
  }

  private data class ActionMessageFragmentToEventRegistrationFragment(
    val messageId: String,
    val registerMyself: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_eventRegistrationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both keys go into one Bundle, and each target reads its own key names from it. A renamed
        // key is missed silently unless the target declares it as required.
        result.putString("messageId", this.messageId)
        result.putBoolean("registerMyself", this.registerMyself)
        return result
      }
  }

  private data class ActionMessageFragmentToNestedReplyFragment(
    val replyId: String,
    val focusReplyField: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_nestedReplyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("replyId", this.replyId)
        result.putBoolean("focusReplyField", this.focusReplyField)
        return result
      }
  }

  private data class ActionMessageFragmentToSurveyResultsFragment(
    val messageId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_surveyResultsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("messageId", this.messageId)
        return result
      }
  }

  private data class ActionMessageFragmentToSurveyAnswerFormFragment(
    val messageId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_surveyAnswerFormFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("messageId", this.messageId)
        return result
      }
  }

  companion object {
    fun toMyEventRegistrationFragment(messageId: String): NavDirections =
        ActionMessageFragmentToMyEventRegistrationFragment(messageId)

    /**
     * Leaving out registerMyself gives true, so toEventRegistrationFragment("7") sends messageId
     * "7" and registerMyself true.
     */
    fun toEventRegistrationFragment(messageId: String, registerMyself: Boolean = true):
        NavDirections =
        ActionMessageFragmentToEventRegistrationFragment(messageId, registerMyself)

    /**
     * Unlike the other targets, this one is keyed by replyId, not messageId.
     */
    fun toNestedReplyFragment(replyId: String, focusReplyField: Boolean): NavDirections =
        ActionMessageFragmentToNestedReplyFragment(replyId, focusReplyField)

    fun toSurveyResultsFragment(messageId: String): NavDirections =
        ActionMessageFragmentToSurveyResultsFragment(messageId)

    fun toSurveyAnswerFormFragment(messageId: String): NavDirections =
        ActionMessageFragmentToSurveyAnswerFormFragment(messageId)
  }
}
