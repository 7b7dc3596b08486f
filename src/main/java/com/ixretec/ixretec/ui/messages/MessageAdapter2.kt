/*
 * Shows a list of Message items as avatar rows and reports row taps to the caller. Each holder
 * gets a callback that turns a tapped position back into an item through ContentAdapter, so
 * holders never keep their message. bind fills the row's three text views on every (re)bind.
 */
package com.ixretec.ixretec.ui.messages

import app.adapter.ContentAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.getFormattedHtmlText
import app.ui.binding.AvatarRowBinding
import datetime.DateTimeHelper

class MessageAdapter2(
    context: Context,
    private val onClick: (Message?) -> Unit,
) : ContentAdapter<Message, MessageAdapter2.MessageViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = AvatarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The position is looked up when the tap happens, so the item is the one at that row now.
        // A null item means onClick is not called.
        return MessageViewHolder(binding, parent.context) { position ->
            getItem(position)?.let { onClick(it) }
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    class MessageViewHolder(
        private val binding: AvatarRowBinding,
        private val context: Context,
        private val onClick : (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(v: View){
            onClick(bindingAdapterPosition)
        }

        fun bind(message: Message) {
            val date = DateTimeHelper.formatOptionalDateRange(context, message.scheduledAt,
                null
            )
            binding.subtitleView.text = itemView.context.getFormattedHtmlText(R.string.formatted_scheduled_date, date)

            binding.detailView.text = HtmlUtils.fromHtml(message.title)



            // Shows the channel's scheduled count in parentheses; for example, a count of 4 gives
            // "(4)".
            binding.titleView.text = "("+message.channel.scheduledCount +")"

        }
    }
}
