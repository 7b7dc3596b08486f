/*
 * Collects global navigation actions that can be reached from anywhere: the reply actions sheet,
 * the MFA verify prompt, and the group, custom service, company and account screens. Each
 * companion factory wraps its ids in a private data class that implements NavDirections. That
 * class has a fixed actionId and an arguments getter that builds a new Bundle each time navigation
 * reads it. Only the MFA action carries a value that is not a string, so it alone decides at
 * runtime how to put that value into the Bundle.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.auth.MfaVerifyReason
import java.io.Serializable

class GlobalDirections private constructor() {
    companion object {
        /**
         * The factories only choose the action class. No argument is checked for emptiness, so an
         * empty id is passed through unchanged.
         */
        fun replyActionsSheet(replyId: String): NavDirections = ReplyActionsSheetAction(replyId)

        fun mfaVerifyPrompt(reason: MfaVerifyReason): NavDirections = MfaVerifyPromptAction(reason)

        fun group(communityId: String, quicklistId: String): NavDirections =
            GroupAction(communityId, quicklistId)

        fun customService(
            serviceId: String,
            communityId: String,
            origin: String?
        ): NavDirections =
            CustomServiceAction(serviceId, communityId, origin)

        fun company(entityId: String): NavDirections = CompanyAction(entityId)

        fun account(accountId: String): NavDirections = AccountAction(accountId)
    }

    private data class ReplyActionsSheetAction(
        val replyId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_replyActionsBottomSheetDialog

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("replyId", replyId)
            return result
        }

        override fun toString(): String =
            "ActionGlobalReplyActionsBottomSheetDialog(replyId=$replyId)"
    }

    /**
     * Holds the reason object itself; how it gets written to a Bundle is decided only when
     * arguments is read.
     */
    private data class MfaVerifyPromptAction(
        val reason: MfaVerifyReason
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_mfaVerifyPrompt

        override val arguments: Bundle get() {
            val result = Bundle()
            // The checks test the MfaVerifyReason class, not the instance, so every call takes the
            // same branch. Parcelable is tried first. An enum type implements Serializable, so it
            // falls to the second branch and is stored with putSerializable.
            if (Parcelable::class.java.isAssignableFrom(MfaVerifyReason::class.java)) {
                result.putParcelable("reason", this.reason as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MfaVerifyReason::class.java)) {
                result.putSerializable("reason", this.reason as Serializable)
            } else {
                // Reached only if the type is neither Parcelable nor Serializable. The exception
                // is thrown each time arguments is read, not when the action is created, so
                // navigation fails at that point.
                throw UnsupportedOperationException(
                    MfaVerifyReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        override fun toString(): String =
            "ActionGlobalMfaVerifyPrompt(reason=$reason)"
    }

    private data class GroupAction(
        val communityId: String,
        val quicklistId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_groupFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("communityId", communityId)
            result.putString("quicklistId", quicklistId)
            return result
        }

        override fun toString(): String =
            "ActionGlobalGroupFragment(communityId=$communityId, quicklistId=$quicklistId)"
    }

    /**
     * origin is the only nullable argument among these actions; serviceId and communityId are
     * required non-null strings.
     */
    private data class CustomServiceAction(
        val serviceId: String,
        val communityId: String,
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_customServiceFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("serviceId", serviceId)
            result.putString("communityId", communityId)
            result.putString("origin", origin)
            return result
        }

        override fun toString(): String =
            "ActionGlobalCustomServiceFragment(serviceId=$serviceId, communityId=$communityId, origin=$origin)"
    }

    private data class CompanyAction(
        val entityId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_companyFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("entityId", entityId)
            return result
        }

        override fun toString(): String =
            "ActionGlobalCompanyFragment(entityId=$entityId)"
    }

    private data class AccountAction(
        val accountId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_accountFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("accountId", accountId)
            return result
        }

        override fun toString(): String =
            "ActionGlobalAccountFragment(accountId=$accountId)"
    }
}
