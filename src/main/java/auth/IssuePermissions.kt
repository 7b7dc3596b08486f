/*
 * Decides whether an account may perform an issue action by looking up the action's permission
 * string in a server-provided list. CREATE is checked against the service's permissions, and every
 * other action against the issue's.
 */
package auth

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.auth.IssueAction

class IssuePermissions() {
    companion object {
        fun isActionPermitted(
            action: IssueAction,
            service: Service?,
            account: Account?,
            issue: IssueV2?,
        ): Boolean {
            if (account == null) {
                return false
            }

            // A missing issue denies every action, even CREATE, whose check does not read the
            // issue.
            if (issue == null) {
                return false
            }



            val permitted = if (action == IssueAction.CREATE) {
                 service?.permissions?.contains(action.action) ?: false
            } else {
                issue.permissions?.contains(action.action) ?: false
            }

            return permitted
        }
    }
}
