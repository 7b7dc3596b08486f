/*
 * Shows Message items as clickable rows built from InfoRowBinding, taking each item from the
 * ContentAdapter base through getItem. A tap reaches the holder's root listener, which reads the
 * row's current position and hands it to a lambda from onCreateViewHolder. That lambda turns the
 * position back into a Message and calls the adapter's onClick. The holder then recolors the
 * tapped row itself.
 */
package com.ixretec.ixretec.ui.messages

import app.adapter.ContentAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.ixretec.ixretec.util.isNightMode
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.shape.MaterialShapeDrawable
import app.ui.binding.InfoRowBinding

class MessageAdapter(
    context: Context,
    private val onClick: (Message, View) -> Unit
) : ContentAdapter<Message, MessageAdapter.MessageViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = InfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder knows only positions, so this lambda looks up the Message, and skips onClick
        // when getItem yields null.
        return MessageViewHolder(binding) { pos, view ->
            getItem(pos)?.let { message -> onClick(message, view) }
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // When getItem yields null, the holder is left showing whatever it was last bound with.
        getItem(position)?.let { message -> holder.bind(message) }
    }

    class MessageViewHolder(private val binding: InfoRowBinding, private val onClick: (Int, View) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once for each holder, so the position is read at click time and
            // follows later moves of the row.
            binding.root.setOnClickListener { handleClick(it) }
        }

        private fun handleClick(view: View) {
            val position = adapterPosition
            onClick(position, view)
            // Mark the row as read: dim the tint in night mode, otherwise switch to the theme color
            if (binding.root.context.isNightMode()) {
                // The `!!` requires the layout to already carry a tint list. withAlpha(20) keeps
                // its colors but sets alpha to 20 of 255, and the background is then replaced by
                // an elevation-overlay shape at elevation 4.
                binding.contentLayout.backgroundTintList = binding.contentLayout.backgroundTintList!!.withAlpha(20)
                binding.contentLayout.background = MaterialShapeDrawable.createWithElevationOverlay(binding.root.context, 4f)
            } else {
                binding.contentLayout.backgroundTintList = ColorStateList.valueOf(binding.root.context.resolveColorAttr(R.attr.mtrl_card_stroke_color))
            }
        }

        fun bind(message: Message) {
            // Every field is stripped of HTML first, and the company name is placed into the
            // detail_company string resource.
            binding.dateView.text = itemView.context.getFormattedHtmlText(R.string.detail_company, HtmlUtils.stripHtml(message.company.name))
            binding.messageView.text = HtmlUtils.stripHtml(message.title)
            // The content is restyled by HtmlUtils.style after stripping.
            binding.nameView.text = HtmlUtils.style(HtmlUtils.stripHtml(message.content))
        }
    }
}
