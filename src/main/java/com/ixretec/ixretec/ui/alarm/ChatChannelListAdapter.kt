/*
 * RecyclerView adapter for chat channels, where items and context come from ContentAdapter. Each
 * row shows the company logo, the HTML-decoded channel name, the last activity time and a closed
 * flag. A tap on the row container looks up the channel at the holder's current position and
 * passes it to the listener.
 */
package com.ixretec.ixretec.ui.alarm

import com.ixretec.ixretec.util.HtmlUtils

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ContentAdapter
import com.ixretec.ixretec.databinding.AlarmChannelItemBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.util.Profile
import java.text.DateFormat

class ChatChannelListAdapter(
    context: Context?,
    private val listListener: ChatChannelItemListener
) : ContentAdapter<ChatChannelListItem, ChatChannelListAdapter.ChatChannelViewHolder>(context) {
    inner class ChatChannelViewHolder(private val binding: AlarmChannelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * bindingAdapterPosition is NO_POSITION while the holder is removed or awaiting a layout
         * update; such clicks are ignored.
         */
        private fun onItemClick(v: View?) {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            listListener.onChatChannelItem(getItem(position))
        }

        fun bind(chatChannel: ChatChannelListItem) {
            // This is the enclosing adapter's context.
            val context = context
            Profile.loadCompanyImage(
                context,
                chatChannel.company,
                binding.companyLogo,
                Profile.Size.SMALL
            )

            binding.titleText.text = HtmlUtils.fromHtml(chatChannel.name)
            // formatSameDayTime shows only the SHORT time when the activity falls on the same day
            // as now, and otherwise the MEDIUM date. Activity at 14:05 today gives the time;
            // activity yesterday gives the date.
            binding.subtitleText.text = context.getString(
                R.string.zzz_restaurant_last_update,
                DateUtils.formatSameDayTime(
                    chatChannel.lastActivity.time,
                    System.currentTimeMillis(), DateFormat.MEDIUM, DateFormat.SHORT
                )
            )
            // Both branches set visibility because holders are recycled, and a row that last
            // showed a closed channel must be reset.
            if (chatChannel.isClosed) {
                binding.closedFlag.show()
            } else {
                binding.closedFlag.hide()
            }
        }

        /**
         * The click listener is set once per holder, and the position is read at click time so it
         * reflects later moves.
         */
        init {
            binding.container.setOnClickListener { this.onItemClick(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatChannelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AlarmChannelItemBinding.inflate(inflater, parent, false)
        return ChatChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatChannelViewHolder, position: Int) {
        // The non-null assertion throws if ContentAdapter returns no item for this position.
        val chatChannel = getItem(position)!!
        holder.bind(chatChannel)
    }
}
