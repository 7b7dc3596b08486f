/*
 * Immutable state of the warning form: the message fields plus a location selection, an issue type
 * and an issue date, exposed through MessageForm by mapping fields onto the interface properties.
 */
package app.message.form

import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.LocationSelection
import com.ixretec.ixretec.ui.message_write.compose.MessageForm
import fileselect.SelectedFile
import java.time.LocalDateTime

/**
 * Each instance gets its own LocationSelection.Initial() and IssueType(); publishStatus follows
 * scheduledAt at construction, null giving PUBLISHED and a date SCHEDULED, and copy keeps the old
 * status unless it is passed.
 */
data class WarningFormFields(
    val locationState: LocationSelection = LocationSelection.Initial(),
    val issueType: IssueType = IssueType(),
    val issueDate: LocalDateTime? = null,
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
        get() = this.attachments
}
