package app.message.form

import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.ui.message_write.compose.MessageForm
import fileselect.SelectedFile
import java.time.LocalDateTime

/**
 * publishStatus is derived from scheduledAt only at construction; copy() with a new scheduledAt
 * keeps the old publishStatus unless it is passed too.
 */
data class SupplyFormFields(
    val supplyDate: SupplyDateChoice = SupplyDateChoice.SelectedDate(),
    val tags: List<String> = emptyList(),
    override val notificationDisabled: Boolean = false,
    override val title: String = "",
    override val message: String = "",
    override val scheduledAt: LocalDateTime? = null,
    override val publishStatus: PublishStatus =
        if (scheduledAt == null) PublishStatus.PUBLISHED else PublishStatus.SCHEDULED,
    override val repliesDisabled: Boolean = false,
    override val attachments: List<SelectedFile> = emptyList()
) : MessageForm
