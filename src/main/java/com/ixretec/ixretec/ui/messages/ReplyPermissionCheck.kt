package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.mvp.Resource

/**
 * Whether the account is allowed to reply to the message of the resource.
 */
object ReplyPermissionCheck : (Account?, Resource<out Message>?) -> Boolean {
    /**
     * Returns false when the message data or the account is missing; the permission checker runs
     * only when both are present.
     */
    override fun invoke(account: Account?, resource: Resource<out Message>?): Boolean =
        resource?.data?.let { message ->
            account?.let { Permissions.canActOnMessage( Permissions.MessageAction.REPLY, message, it ) }
        } ?: false
}
