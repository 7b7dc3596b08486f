/*
 * Sealed family of row holders, one subclass per chat view type. The base class keeps the binding
 * typed per subclass and builds date formatters per holder instance from the default locale. The
 * Type parameter records the item kind each subclass expects, while each bind receives its item
 * explicitly from ChatMessageAdapter. Sender, company and message strings pass through
 * HtmlUtils.fromHtml before display.
 */
package com.ixretec.ixretec.ui.alarm

import com.ixretec.ixretec.util.HtmlUtils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ContentItem
import app.ui.binding.ImageCardBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.ProgressItemBinding
import app.ui.binding.RelativeTextBinding
import app.ui.binding.RelativeTextBinding2
import app.ui.binding.SingleTextRowBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessage.StatusEnum
import com.ixretec.ixretec.api.model.ChatMessage.TypeEnum
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.Profile
import java.text.DateFormat
import java.util.Date

sealed class ChatMessageViewHolder<Binding : ViewBinding, Type : ContentComparable>(
    val binding: Binding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once per holder and reused across binds; timeFormat gives time only, dateTimeFormat
     * gives MEDIUM date with SHORT time.
     */
    val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    private val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    val dateTimeFormat: DateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    class DateViewHolder(binding: RelativeTextBinding) :
        ChatMessageViewHolder<RelativeTextBinding, ContentItem<Date>>(binding) {
        fun bind(dateItem: ContentItem<Date>) {
            // A date marker shows both the date and the time of its value.
            binding.messageText.text = dateTimeFormat.format(dateItem.getValue())
        }
    }

    class InfoViewHolder(binding: SingleTextRowBinding) :
        ChatMessageViewHolder<SingleTextRowBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            // CLOSED and HAS_READ fill a template with the sender name and SHORT time; every other
            // type shows the message text.
            when (chatMessage.type) {
                // DateFormat.format accepts either a Date or epoch milliseconds, so createdAt.time
                // here and createdAt elsewhere in this file format the same way.
                TypeEnum.CLOSED -> binding.label.text =
                    itemView.getContext().getString(
                        R.string.chat_message_closed,
                        HtmlUtils.fromHtml(chatMessage.account.name),
                        timeFormat.format(chatMessage.createdAt.time)
                    )

                TypeEnum.HAS_READ -> binding.label.text =
                    itemView.getContext().getString(
                        R.string.chat_message_has_read,
                        HtmlUtils.fromHtml(chatMessage.account.name),
                        timeFormat.format(chatMessage.createdAt.time)
                    )

                else -> binding.label.text = HtmlUtils.fromHtml(chatMessage.message)
            }
        }
    }

    class RightTextViewHolder(binding: ProgressItemBinding) :
        ChatMessageViewHolder<ProgressItemBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            binding.footerText.text = HtmlUtils.fromHtml(chatMessage.message)
            binding.titleText.text = timeFormat.format(chatMessage.createdAt)
            // Each status sets both indicators because holders are recycled. FAILED shows the
            // error, SENDING shows progress, and SENT hides both.
            when (chatMessage.status) {
                StatusEnum.FAILED -> {
                    binding.errorSending.show()
                    binding.progressBar.hide()
                }

                StatusEnum.SENDING -> {
                    binding.errorSending.hide()
                    binding.progressBar.show()
                }

                StatusEnum.SENT -> {
                    binding.progressBar.hide()
                    binding.errorSending.hide()
                }
            }
        }
    }

    class CreateAlarmViewHolder(binding: ImageCardBinding) :
        ChatMessageViewHolder<ImageCardBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            // Loads the company logo at MEDIUM size into the card icon.
            Profile.loadCompanyImage(
                itemView.context,
                chatMessage.company,
                binding.iconImage,
                Profile.Size.MEDIUM
            )

            // Unlike other message rows, the card shows the full date and time.
            binding.titleText.text = dateTimeFormat.format(chatMessage.createdAt.time)
            binding.valueText.text = HtmlUtils.fromHtml(chatMessage.message)
        }
    }

    class OnMyWayViewHolder(binding: RelativeTextBinding2) :
        ChatMessageViewHolder<RelativeTextBinding2, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            binding.label.text =
                itemView.context.getString(
                    R.string.chat_message_on_my_way,
                    HtmlUtils.fromHtml(chatMessage.account.name),
                    timeFormat.format(chatMessage.createdAt)
                )
        }
    }

    class LeftTextViewHolder(binding: ListItemBinding) :
        ChatMessageViewHolder<ListItemBinding, ChatMessage>(binding) {
        fun bind(chatMessage: ChatMessage) {
            // Incoming texts show the company logo and company name as the title, the sender's
            // account name as the footer, and the time as the subtitle.
            Profile.loadCompanyImage(
                itemView.context,
                chatMessage.company,
                binding.icon,
                Profile.Size.MEDIUM
            )

            binding.title.text = HtmlUtils.fromHtml(chatMessage.company.name)
            binding.footer.text = HtmlUtils.fromHtml(chatMessage.account.name)
            binding.subtitle.text = timeFormat.format(chatMessage.createdAt)
            binding.detail.text = HtmlUtils.fromHtml(chatMessage.message)
        }
    }
}
