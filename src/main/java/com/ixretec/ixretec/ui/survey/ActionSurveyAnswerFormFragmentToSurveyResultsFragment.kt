/*
 * Navigation action from the survey answer form to the survey results screen, carrying one
 * messageId string. The companion factory is the only way to create the private action, which
 * packs messageId into a Bundle under the key the destination reads.
 */
package com.ixretec.ixretec.ui.survey

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class ActionSurveyAnswerFormFragmentToSurveyResultsFragment {

    companion object Factory {
        fun actionToSurveyResults(messageId: String): NavDirections = ToSurveyResultsAction(messageId)
    }

    private class ToSurveyResultsAction(
        private val messageId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_surveyAnswerFormFragment_to_surveyResultsFragment

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle
            get(){
                val result = Bundle()
                result.putString("messageId", messageId)
                return result
            }

        /**
         * Two actions are equal when their messageId strings are equal, and hashCode uses the same
         * field so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToSurveyResultsAction) return false

            if (messageId != other.messageId) return false

            return true
        }

        override fun hashCode(): Int {
            return messageId.hashCode()
        }

        override fun toString(): String {
            return "ActionSurveyAnswerFormFragmentToSurveyResultsFragment(messageId=$messageId)"
        }
    }
}
