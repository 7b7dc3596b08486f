/*
 * Holds the channel, config and form being written, with a title built from the message_name
 * string and the channel name.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedText

data class MessageWriteStep(
    val channel: Channel,
    val config: MessageConfig,
    val message: MessageForm
) : TitledStep(FormattedText(R.string.message_name, channel.name))
