package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.Message

internal class DeleteMessageAction(
    private val fragment: MessageFragment,
    private val message: Message
) : () -> Unit {
    override fun invoke() {
        deleteMessage()
    }

    private fun deleteMessage() {
        // Throws if run without a view; every outcome goes to DeleteObserver.
        fragment.messageViewModel.deleteMessageById(message.id)
            .observe(fragment.viewLifecycleOwner, DeleteObserver(fragment))
    }
}
