/*
 * Returns true only when the resource carries message data and the account's visibility is
 * PRIVATE; a null account or resource gives false.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.mvp.Resource

object PrivateAccountCheck : (Account?, Resource<out Message>?) -> Boolean {
    override fun invoke(account: Account?, resource: Resource<out Message>?): Boolean =
        (resource?.data != null && account?.visibility == Account.Visibility.PRIVATE)
}
