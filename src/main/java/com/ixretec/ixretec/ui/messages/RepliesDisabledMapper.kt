/*
 * Maps a message resource to its repliesDisabled flag, giving false while the resource holds no
 * data.
 */
package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.mvp.Resource

object RepliesDisabledMapper : (Resource<Message>) -> Boolean {
    override fun invoke(input: Resource<Message>): Boolean {
        return input.data?.repliesDisabled ?: false
    }
}
