/*
 * Shows a mixed list of ChatMessage items and date markers, both typed as ContentComparable.
 * getItemViewType maps each item to the ordinal of a ChatMessageViewType. onCreateViewHolder maps
 * that ordinal back to the enum and pairs each type with one binding class and one holder
 * subclass. onBindViewHolder then dispatches on the item's kind and the holder's class. Entry
 * order in the enum is therefore the contract between these methods.
 */
package com.ixretec.ixretec.ui.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ContentAdapter
import app.adapter.ContentItem
import app.ui.binding.ImageCardBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.ProgressItemBinding
import app.ui.binding.RelativeTextBinding
import app.ui.binding.RelativeTextBinding2
import app.ui.binding.SingleTextRowBinding
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessage.TypeEnum
import com.ixretec.ixretec.api.utils.ContentComparable
import java.util.Date

class ChatMessageAdapter(context: Context) :
    ContentAdapter<ContentComparable, ChatMessageViewHolder<*, *>>(context) {
    /**
     * Ordinals are the integers RecyclerView passes around: LEFT_TEXT is 0, RIGHT_TEXT 1, INFO 2,
     * CREATE 3, ONMYWAY 4 and DATE 5.
     */
    enum class ChatMessageViewType {
        LEFT_TEXT,
        RIGHT_TEXT,
        INFO,
        CREATE,
        ONMYWAY,
        DATE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessageViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        // entries[viewType] throws for an integer that is not an ordinal; only values from
        // getItemViewType arrive here.
        return when (ChatMessageViewType.entries[viewType]) {
            ChatMessageViewType.INFO -> {
                val binding = SingleTextRowBinding.inflate(inflater, parent, false)
                ChatMessageViewHolder.InfoViewHolder(binding)
            }

            ChatMessageViewType.CREATE -> {
                val binding = ImageCardBinding.inflate(inflater, parent, false)
                ChatMessageViewHolder.CreateAlarmViewHolder(binding)
            }

            ChatMessageViewType.ONMYWAY -> {
                val binding = RelativeTextBinding2.inflate(inflater, parent, false)
                ChatMessageViewHolder.OnMyWayViewHolder(binding)
            }

            ChatMessageViewType.DATE -> {
                val binding = RelativeTextBinding.inflate(inflater, parent, false)
                ChatMessageViewHolder.DateViewHolder(binding)
            }

            ChatMessageViewType.RIGHT_TEXT -> {
                val binding = ProgressItemBinding.inflate(inflater, parent, false)
                ChatMessageViewHolder.RightTextViewHolder(binding)
            }

            ChatMessageViewType.LEFT_TEXT -> {
                val binding = ListItemBinding.inflate(inflater, parent, false)
                ChatMessageViewHolder.LeftTextViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ChatMessageViewHolder<*, *>, position: Int) {
        val item = getItem(position)
        // Messages bind by holder class. The DateViewHolder branch does nothing, and
        // getItemViewType never gives DATE for a ChatMessage, so that pairing does not occur.
        if (item is ChatMessage) {
            when (holder) {
                is ChatMessageViewHolder.InfoViewHolder -> {
                    holder.bind(item)
                }

                is ChatMessageViewHolder.CreateAlarmViewHolder -> {
                    holder.bind(item)
                }

                is ChatMessageViewHolder.OnMyWayViewHolder -> {
                    holder.bind(item)
                }

                is ChatMessageViewHolder.RightTextViewHolder -> {
                    holder.bind(item)
                }

                is ChatMessageViewHolder.LeftTextViewHolder -> {
                    holder.bind(item)
                }

                is ChatMessageViewHolder.DateViewHolder -> {
                }
            }
        } else if (item is ContentItem<*>) {
            // Non-message items are bound only when the holder is a DateViewHolder; any other
            // pairing leaves the row as inflated.
            when (holder) {
                is ChatMessageViewHolder.DateViewHolder -> {
                    // The unchecked cast relies on every non-message ContentItem in this list
                    // carrying a Date, which the holder then formats.
                    holder.bind(item as ContentItem<Date>)
                }

                else -> {
                }
            }
        }
    }

    /**
     * A TEXT message of the current user gives 1 (RIGHT_TEXT), and another sender's text gives 0.
     * CLOSED and HAS_READ share 2 (INFO). Anything that is not a ChatMessage gives 5 (DATE).
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is ChatMessage) {
            return when (item.type) {
                TypeEnum.CREATE_ALARM -> ChatMessageViewType.CREATE.ordinal
                TypeEnum.ON_MY_WAY -> ChatMessageViewType.ONMYWAY.ordinal
                TypeEnum.CLOSED, TypeEnum.HAS_READ -> ChatMessageViewType.INFO.ordinal
                TypeEnum.TEXT -> return if (item.isMine) ChatMessageViewType.RIGHT_TEXT.ordinal else ChatMessageViewType.LEFT_TEXT.ordinal
            }
        } else {
            return ChatMessageViewType.DATE.ordinal
        }
    }
}
