/*
 * Answers permission questions for an account, returning false at once when no account is given.
 * Writing and voting need MANAGER or USER rights, while other message actions are granted only
 * when the message's own permission list contains the action's string.
 */
package com.ixretec.ixretec.auth

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Message

class Permissions {

    enum class Action {
        WRITE_MESSAGE,
    }

    /**
     * Each value is matched against a message's permission list, except VOTE's value, which goes
     * unused because voting is decided by rights alone.
     */
    enum class MessageAction(val value: String) {
        PIN_CHANNEL("message.pin.my_timeline"),
        PIN_MY_TIMELINE("message.pin.my_timeline"),
        FOLLOW("message.follow"),
        LIKE("message.like"),
        REPLY("message.reply"),
        REGISTER_FOR_EVENT("message.event.register"),
        VOTE("message.poll.vote"),
    }

    companion object {

        fun canPerform(action: Action, account: Account?): Boolean {
            account ?: return false
            return when (action) {
                Action.WRITE_MESSAGE -> arrayOf<Account.RightsEnum>(
                    Account.RightsEnum.MANAGER,
                    Account.RightsEnum.USER,
                ).contains(account.rights)
            }
        }

        fun canActOnMessage(action: MessageAction, message: Message, account: Account?): Boolean {
            account ?: return false
            // Voting ignores the message's permissions, so a poll is votable by any MANAGER or
            // USER account.
            if (action == MessageAction.VOTE) {
                return arrayOf<Account.RightsEnum>(
                    Account.RightsEnum.MANAGER,
                    Account.RightsEnum.USER,
                ).contains(account.rights)
            }
            // Other actions are granted by the message's own permission list
            return (message.permissions?.contains(action.value) == true)
        }
    }
}
