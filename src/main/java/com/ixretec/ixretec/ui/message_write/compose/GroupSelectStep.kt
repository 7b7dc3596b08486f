/*
 * Step for choosing contacts or a group in the given channel. Its title includes the channel name.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel

data class GroupSelectStep(
    val channel : Channel,
    val messageConfig : MessageConfig = MessageConfig(),
) : TitledStep(TurnoverReportingViewModel.FormattedText(R.string.message_form_title_contacts_or_group_selection, channel.name))
