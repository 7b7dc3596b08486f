/*
 * Immutable state of the message edit form, exposed through MessageForm by mapping its own fields
 * onto the interface properties.
 */
package app.message.form

import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.MessageForm
import fileselect.SelectedFile
import java.time.LocalDateTime

/**
 * publishStatus is PUBLISHED when scheduledAt is null and SCHEDULED otherwise, but only at
 * construction: copy(scheduledAt = ...) keeps the old status unless it is passed too.
 */
data class UpdateMsgFormFields(
    val notificationDisabled: Boolean = false,
    override val title: String = "",
    val message: String = "",
    override val scheduledAt: LocalDateTime? = null,
    override val publishStatus: PublishStatus = if (scheduledAt == null) PublishStatus.PUBLISHED else PublishStatus.SCHEDULED,
    val repliesDisabled: Boolean = false,
    val attachments: List<SelectedFile> = emptyList(),
) : MessageForm {
    override val messageBody: String
        get() = message
    override val isScheduled: Boolean
        get() = this.scheduledAt != null

    /**
     * The draft flag is the notification switch, not a separate field.
     */
    override val isDraft: Boolean
        get() = this.notificationDisabled

    /**
     * The attachment list is returned as recipients.
     */
    override val recipients: List<SelectedFile>
        get() = attachments
}
