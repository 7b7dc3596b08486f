/*
 * Models message composing as a chain of immutable states: Initial holds only the channel list,
 * ChannelSelected adds a group step with its config, and TypeSelected adds a message form. Each
 * transition returns a new copied state instead of mutating the current one. selectChannel works
 * from any state and restarts the later steps. selectMessageType and selectTargets need a group
 * step, and applyForm needs a chosen type. StepFactory builds the starting state, either with no
 * channel or with one preselected.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import app.message.form.EventFormFields
import app.message.form.SupplyFormFields
import app.message.form.SurveyFormFields
import app.message.form.UpdateMsgFormFields
import app.message.form.WarningFormFields

sealed interface ComposeStep {
    /**
     * Every transition below passes this on unchanged; none of them sets or clears it.
     */
    val errorMessage: String?
    val channelSelectStep: ChannelSelectStep

    // Marks only the given channel as selected and starts group selection for it
    fun selectChannel(channel: Channel): GroupSelectable {
        val newChannelSelectStep = channelSelectStep.run {
            copy(
                channels = this.channels.map {
                    // Each flag is recomputed by id, so the previously selected channel is cleared
                    // and every channel with a matching id is marked.
                    it.copy(
                        isSelected = it.id == channel.id
                    )
                },
                form = this.form.copy(
                    channelId = channel.id
                )
            )
        }

        // A fresh GroupSelectStep is built for the channel, so targets, message type and form from
        // the current state are dropped.
        return ChannelSelected(
            channelSelectStep = newChannelSelectStep,
            groupSelectStep = GroupSelectStep(channel),
            errorMessage = errorMessage
        )
    }

    data class ChannelSelected(
        override val channelSelectStep: ChannelSelectStep,
        override val groupSelectStep: GroupSelectStep,
        override val errorMessage: String?
    ) : GroupSelectable {
        /**
         * Stays in ChannelSelected; only the targets in the group config change.
         */
        override fun selectTargets(targets: QuickList): GroupSelectable {
            return copy(
                groupSelectStep = groupSelectStep.copy(
                    messageConfig = groupSelectStep.messageConfig.copy(
                        targets = targets
                    )
                )
            )
        }
    }

    data class Initial(
        override val channelSelectStep: ChannelSelectStep,
        override val errorMessage: String?
    ) : ComposeStep

    /**
     * Both ChannelSelected and TypeSelected implement this, so the message type and targets can be
     * set from either state.
     */
    sealed interface GroupSelectable : ComposeStep {
        override val channelSelectStep: ChannelSelectStep
        val groupSelectStep: GroupSelectStep

        // Starts a new message form of the given type; the previous form is discarded
        fun selectMessageType(messageType: MsgTypeEnum): MessageTypeStep {
            val channel = groupSelectStep.channel
            val config = groupSelectStep.messageConfig

            // Each supported type gets its own empty form; any other MsgTypeEnum value throws
            // instead of returning a state.
            val gtMessage = when (messageType) {
                MsgTypeEnum.MESSAGE -> MessageWriteStep(channel, config, UpdateMsgFormFields())
                MsgTypeEnum.EVENT -> MessageWriteStep(channel, config, EventFormFields())
                MsgTypeEnum.DYNAMICSUPPLY -> MessageWriteStep(channel, config, SupplyFormFields())
                MsgTypeEnum.QUESTION -> MessageWriteStep(channel, config, SurveyFormFields())
                MsgTypeEnum.ISSUE -> MessageWriteStep(channel, config, WarningFormFields())
                else -> throw Exception("Invalid message type")
            }

            // The chosen type is recorded in the group step's config, and the result is always a
            // TypeSelected state.
            return TypeSelected(
                channelSelectStep = channelSelectStep,
                groupSelectStep = groupSelectStep.copy(
                    messageConfig = config.copy(messageType = messageType)
                ),
                messageWriteStep = gtMessage,
                errorMessage = errorMessage
            )
        }

        fun selectTargets(targets: QuickList): GroupSelectable
    }

    data class TypeSelected(
        override val channelSelectStep: ChannelSelectStep,
        override val groupSelectStep: GroupSelectStep,
        override val messageWriteStep: MessageWriteStep,
        override val errorMessage: String?
    ) : MessageTypeStep {
        /**
         * Replaces the whole form with the given values; the channel and both configs stay as they
         * were.
         */
        override fun applyForm(formValues: MessageForm): MessageTypeStep {
            return copy(
                messageWriteStep = messageWriteStep.copy(
                    message = formValues
                )
            )
        }

        /**
         * Targets go into both the group config and the write step's config; the write step
         * receives a copy of the group config, including its messageType.
         */
        override fun selectTargets(targets: QuickList): MessageTypeStep {
            return copy(
                groupSelectStep = groupSelectStep.copy(
                    messageConfig = groupSelectStep.messageConfig.copy(targets = targets)
                ),
                messageWriteStep = messageWriteStep.copy(
                    config = groupSelectStep.messageConfig.copy(targets = targets)
                )
            )
        }
    }

    sealed interface MessageTypeStep : GroupSelectable {
        val messageWriteStep: MessageWriteStep
        /**
         * Declared to return GroupSelectable, while TypeSelected narrows its result to
         * MessageTypeStep.
         */
        fun applyForm(formValues: MessageForm): GroupSelectable
    }

    companion object StepFactory {
        /**
         * Starts at Initial with a blank channel form, so no channel is chosen yet.
         */
        fun create(channels: List<Channel>, errorMessage: String? = null): ComposeStep {
            return Initial(
                channelSelectStep = ChannelSelectStep(channels, ChannelSelectForm()),
                errorMessage = errorMessage
            )
        }

        fun createPreselected(
            channels: List<Channel>,
            preselectedChannel: Channel,
            errorMessage: String? = null
        ): ComposeStep {
            // Skips Initial by setting the form's channelId, but the isSelected flags in channels
            // stay as they were passed.
            return ChannelSelected(
                channelSelectStep = ChannelSelectStep(channels, ChannelSelectForm(preselectedChannel.id)),
                groupSelectStep = GroupSelectStep(preselectedChannel),
                errorMessage = errorMessage
            )
        }
    }
}
