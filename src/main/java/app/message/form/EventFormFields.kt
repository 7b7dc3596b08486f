/*
 * Immutable state of the event form, with its fields mapped onto the MessageForm members.
 */
package app.message.form

import app.message.form.EventDateRange.SelectedRange
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.MessageForm
import fileselect.SelectedFile
import java.time.LocalDateTime

/**
 * The publishStatus default comes from scheduledAt: SCHEDULED when a time is given, otherwise
 * PUBLISHED. copy() keeps the existing publishStatus even when it is given a new scheduledAt.
 */
data class EventFormFields(
    val location: String = "",
    val videoCallLink: String = "",
    val isFullDayEvent: Boolean = false,
    val canRegister: Boolean = true,
    val maxAttendees: CapacityChoice = CapacityChoice.NoCapacity,
    val dateRange: EventDateRange = SelectedRange(),
    val registrationDeadline: DeadlineChoice = DeadlineChoice.NoDeadline,
    val calendarOnly: Boolean = false,
    val pricing: EventPricingChoice = EventPricingChoice.NoEventPricing,
    val notificationDisabled: Boolean = false,
    override val title: String = "",
    val message: String = "",
    val repliesDisabled: Boolean = false,
    override val scheduledAt: LocalDateTime? = null,
    override val publishStatus: PublishStatus = scheduledAt?.let { PublishStatus.SCHEDULED } ?: PublishStatus.PUBLISHED,
    val attachments: List<SelectedFile> = emptyList(),
) : MessageForm {
    override val messageBody: String
        get() = message
    override val isScheduled: Boolean
        get() = this.scheduledAt != null

    // Draft state comes from notificationDisabled alone, so toggling notifications changes it.
    override val isDraft: Boolean
        get() = this.notificationDisabled

    // recipients returns the attachment list itself.
    override val recipients: List<SelectedFile>
        get() = attachments
}
