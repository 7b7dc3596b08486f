/*
 * A base for steps that expose a formatted title, fixed when the step is constructed.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedText

sealed class TitledStep(val title: FormattedText)
