/*
 * A read-only view of a message's content and publishing settings, which TypeSelected.applyForm
 * stores whole into the write step.
 */
package com.ixretec.ixretec.ui.message_write.compose

import com.ixretec.ixretec.api.model.PublishStatus
import fileselect.SelectedFile
import java.time.LocalDateTime

interface MessageForm {
    val messageBody: String?

    val isScheduled: Boolean

    val isDraft: Boolean

    val recipients: List<SelectedFile>

    val scheduledAt: LocalDateTime?

    val publishStatus: PublishStatus

    val title: String?
}
