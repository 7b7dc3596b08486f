/*
 * Step state listing selectable channels and the current choice, titled through TitledStep with a
 * fixed string resource.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel

data class ChannelSelectStep(
    val channels : List<Channel> = emptyList(),
    val form : ChannelSelectForm = ChannelSelectForm()
) : TitledStep(TurnoverReportingViewModel.FormattedText(R.string.message_form_title_channel))
