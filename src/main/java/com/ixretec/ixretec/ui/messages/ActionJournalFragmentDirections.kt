/*
 * Builds the navigation requests that lead away from the action journal screen: each companion
 * factory wraps its arguments in a private class that implements NavDirections. Every such class
 * pairs one fixed action id from R.id with a Bundle whose keys repeat the property names. The
 * receiving screen must read the same string keys. equals and hashCode compare all constructor
 * values, so two requests built from the same arguments are equal. Callers only hold the
 * NavDirections interface and never see the concrete classes.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import java.io.Serializable

/**
 * Holds no state of its own; only the companion factories are reachable from outside, since every
 * class nested below is private.
 */
class ActionJournalFragmentDirections {
  /**
   * Carries the four arguments for opening a single message; messageId is non-null, so a message
   * request always names its target.
   */
  private class ActionJournalFragmentToMessageFragment(
    val messageId: String,
    val origin: MessageFragment.Origin,
    val focusReplyField: Boolean,
    val scrollToReplies: Boolean
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_actionJournalFragment_to_messageFragment

    /**
     * A new Bundle is built on every read of this property, so changes to one returned Bundle
     * never reach later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("messageId", this.messageId)
      // The type is checked at run time, and Parcelable is tested first, so a type that is both is
      // stored as a Parcelable. If Origin is neither, no "origin" key is written.
      if (Parcelable::class.java.isAssignableFrom(MessageFragment.Origin::class.java)) {
        result.putParcelable("origin", this.origin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MessageFragment.Origin::class.java)) {
        result.putSerializable("origin", this.origin as Serializable)
      }
      // Both flags are always written, so the destination reads an explicit false rather than a
      // missing key.
      result.putBoolean("focusReplyField", this.focusReplyField)
      result.putBoolean("scrollToReplies", this.scrollToReplies)
      return result
    }

    /**
     * Two requests are equal only when all four fields match; origin is compared with its own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionJournalFragmentToMessageFragment) return false
      if (messageId != other.messageId) return false
      if (origin != other.origin) return false
      if (focusReplyField != other.focusReplyField) return false
      if (scrollToReplies != other.scrollToReplies) return false
      return true
    }

    /**
     * Folds the fields with multiplier 31. For example, with messageId hash h, the origin step
     * gives 31*h + o, and each Boolean then adds its Java hash, 1231 for true or 1237 for false.
     */
    override fun hashCode(): Int {
      var result = messageId.hashCode()
      result = 31 * result + origin.hashCode()
      result = 31 * result + focusReplyField.hashCode()
      result = 31 * result + scrollToReplies.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionJournalFragmentToMessageFragment(messageId=$messageId, origin=$origin, focusReplyField=$focusReplyField, scrollToReplies=$scrollToReplies)"
  }

  /**
   * channelId may be null; the default is unused by the companion factory, which always passes a
   * value.
   */
  private class ActionJournalFragmentToNewMessageWriteFragment(
    val channelId: String? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_actionJournalFragment_to_newMessageWriteFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null channelId is still written, as a null value under "channelId".
      result.putString("channelId", this.channelId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionJournalFragmentToNewMessageWriteFragment) return false
      if (channelId != other.channelId) return false
      return true
    }

    /**
     * Kotlin's nullable hashCode returns 0 for a null channelId, so two requests with a null
     * channel are equal and hash alike.
     */
    override fun hashCode(): Int = channelId.hashCode()

    override fun toString(): String = "ActionJournalFragmentToNewMessageWriteFragment(channelId=$channelId)"
  }

  /**
   * Same shape as the new-write request; only the action id differs, and instances of the two
   * classes are never equal to each other.
   */
  private class ActionJournalFragmentToOldMessageWriteFragment(
    val channelId: String? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_actionJournalFragment_to_oldMessageWriteFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("channelId", this.channelId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionJournalFragmentToOldMessageWriteFragment) return false
      if (channelId != other.channelId) return false
      return true
    }

    override fun hashCode(): Int = channelId.hashCode()

    override fun toString(): String = "ActionJournalFragmentToOldMessageWriteFragment(channelId=$channelId)"
  }

  private class ActionJournalFragmentToEventRegistrationFragment(
    val messageId: String,
    val registerMyself: Boolean
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_actionJournalFragment_to_eventRegistrationFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("messageId", this.messageId)
      result.putBoolean("registerMyself", this.registerMyself)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionJournalFragmentToEventRegistrationFragment) return false
      if (messageId != other.messageId) return false
      if (registerMyself != other.registerMyself) return false
      return true
    }

    /**
     * Example: messageId hash 5 with registerMyself true gives 31*5 + 1231 = 1386.
     */
    override fun hashCode(): Int {
      var result = messageId.hashCode()
      result = 31 * result + registerMyself.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionJournalFragmentToEventRegistrationFragment(messageId=$messageId, registerMyself=$registerMyself)"
  }

  /**
   * Survey answer and survey result requests carry only messageId and differ only in their action
   * id.
   */
  private class ActionJournalFragmentToSurveyAnswerFormFragment(
    val messageId: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_actionJournalFragment_to_surveyAnswerFormFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("messageId", this.messageId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionJournalFragmentToSurveyAnswerFormFragment) return false
      if (messageId != other.messageId) return false
      return true
    }

    override fun hashCode(): Int = messageId.hashCode()

    override fun toString(): String = "ActionJournalFragmentToSurveyAnswerFormFragment(messageId=$messageId)"
  }

  private class ActionJournalFragmentToSurveyResultsFragment(
    val messageId: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_actionJournalFragment_to_surveyResultsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("messageId", this.messageId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionJournalFragmentToSurveyResultsFragment) return false
      if (messageId != other.messageId) return false
      return true
    }

    override fun hashCode(): Int = messageId.hashCode()

    override fun toString(): String = "ActionJournalFragmentToSurveyResultsFragment(messageId=$messageId)"
  }

  companion object {
    /**
     * Callers that pass only messageId get origin UNDEFINED and both flags false.
     */
    fun actionToMessage(
      messageId: String,
      origin: MessageFragment.Origin = MessageFragment.Origin.UNDEFINED,
      focusReplyField: Boolean = false,
      scrollToReplies: Boolean = false
    ): NavDirections = ActionJournalFragmentToMessageFragment(messageId, origin, focusReplyField,
        scrollToReplies)

    fun actionToNewMessageWrite(channelId: String?): NavDirections =
        ActionJournalFragmentToNewMessageWriteFragment(channelId)

    fun actionToOldMessageWrite(channelId: String?): NavDirections =
        ActionJournalFragmentToOldMessageWriteFragment(channelId)

    /**
     * Unlike the flags on the message request, registerMyself defaults to true.
     */
    fun actionToEventRegistration(messageId: String, registerMyself: Boolean = true): NavDirections
        = ActionJournalFragmentToEventRegistrationFragment(messageId, registerMyself)

    fun actionToSurveyAnswerForm(messageId: String): NavDirections =
        ActionJournalFragmentToSurveyAnswerFormFragment(messageId)

    fun actionToSurveyResults(messageId: String): NavDirections =
        ActionJournalFragmentToSurveyResultsFragment(messageId)
  }
}
