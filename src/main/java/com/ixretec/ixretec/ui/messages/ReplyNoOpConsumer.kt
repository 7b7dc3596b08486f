package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Reply
import kotlin.jvm.internal.Lambda

/**
 * One shared instance serves every observer because it holds no state.
 */
internal object ReplyNoOpConsumer : Lambda<Unit>(1), Function1<Reply?, Unit> {
    fun consume(reply: Reply?) {
        // Nothing to do; observing with this only keeps the reply flow collected.
    }

    override fun invoke(reply: Reply?) {
        consume(reply)
    }
}
