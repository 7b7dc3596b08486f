/*
 * Maps a ComposeStep to one of three screen states by how far the form has come: no channel yet, a
 * channel, or a channel and a message type. MessageFormUiState.of picks the class. For a chosen
 * type, HasSelectedMsgType also builds a MessageFormState, which pairs the type with a
 * MessageStateType wrapping the step's form in the class that matches its fields.
 */
package com.ixretec.ixretec.ui.message_write.compose

import app.message.form.EventFormFields
import app.message.form.SupplyFormFields
import app.message.form.SurveyFormFields
import app.message.form.UpdateMsgFormFields
import app.message.form.WarningFormFields
import com.ixretec.ixretec.api.model.MsgTypeEnum
import messagetypes.BasicStateType
import messagetypes.DetailedStateType
import messagetypes.EntityStateType
import messagetypes.ExtendedStateType
import messagetypes.IssueStateType

/** What the message form shows: a view of the [ComposeStep] the form has reached. */
sealed class MessageFormUiState(open val step: ComposeStep) {
    /**
     * Read through step on each access, so both values follow the step this state was made from.
     */
    val channels: List<Channel> get() = step.channelSelectStep.channels
    val errorMessage: String? get() = step.errorMessage

    class ChannelSelection(step: ComposeStep) : MessageFormUiState(step)

    open class HasSelectedChannel(override val step: ComposeStep.GroupSelectable) : MessageFormUiState(step) {
        val channel: Channel get() = step.groupSelectStep.channel
    }

    class HasSelectedMsgType(override val step: ComposeStep.MessageTypeStep) : HasSelectedChannel(step) {
        /**
         * Built once per state object; messageType!! throws if the group step's config has no
         * type.
         */
        val state = MessageFormState(
            MsgTypeItem(step.groupSelectStep.messageConfig.messageType!!),
            MessageStateType.of(step.messageWriteStep.message),
            step.messageWriteStep
        )
    }

    companion object {
        /**
         * MessageTypeStep is checked first because it is a GroupSelectable (HasSelectedMsgType
         * passes it to HasSelectedChannel); checked second, it would be caught by the
         * GroupSelectable branch.
         */
        fun of(step: ComposeStep): MessageFormUiState = when (step) {
            is ComposeStep.MessageTypeStep -> HasSelectedMsgType(step)
            is ComposeStep.GroupSelectable -> HasSelectedChannel(step)
            else -> ChannelSelection(step)
        }
    }
}

data class MsgTypeItem(val msgType: MsgTypeEnum)

data class MessageFormState(val msgTypeItem: MsgTypeItem, val messageType: MessageStateType, val step: MessageWriteStep)

/** The form of one message type, holding that type's fields. */
interface MessageStateType {
    val form: MessageForm

    companion object {
        /**
         * A form not matched by the first four branches must be UpdateMsgFormFields, or the cast
         * in the last branch throws ClassCastException.
         */
        fun of(form: MessageForm): MessageStateType = when (form) {
            is EventFormFields -> EntityStateType(form)
            is SurveyFormFields -> DetailedStateType(form)
            is SupplyFormFields -> ExtendedStateType(form)
            is WarningFormFields -> IssueStateType(form)
            else -> BasicStateType(form as UpdateMsgFormFields)
        }
    }
}
