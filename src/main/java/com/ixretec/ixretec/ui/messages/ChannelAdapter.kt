package com.ixretec.ixretec.ui.messages

import app.adapter.ContentAdapter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.binding.CardItemBinding3
import app.ui.binding.ItemChannelBinding
import app.ui.binding.ItemChannelImageBinding
import imaging.ImageOptions
import app.glide.transform.applyColorOverlay
import app.ui.hide
import app.ui.show

/**
 * Rows use one of three layouts. When showFormItems is true, every row uses the image layout
 * whatever the channel is.
 */
class ChannelAdapter(
    context: Context,
    val listener: (Channel, Int) -> Unit,
    private val showFormItems: Boolean = false
) : ContentAdapter<Channel, ChannelAdapter.ChannelViewHolder>(context) {

    /**
     * Only image rows read this. Other rows show selection from channel.isSelected.
     */
    private var selectedChannel: Channel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val clickListener = { pos: Int -> listener(getItem(pos), pos) }
        
        // viewType is the layout id from getItemViewType. Any other value falls back to the basic
        // holder.
        return when (viewType) {
            R.layout.item_channel_image -> ChannelViewHolder.ImageChannelViewHolder(ItemChannelImageBinding.inflate(inflater, parent, false), clickListener)
            R.layout.item_system_channel -> ChannelViewHolder.SystemChannelViewHolder(CardItemBinding3.inflate(inflater, parent, false), clickListener)
            else -> ChannelViewHolder.BasicChannelViewHolder(ItemChannelBinding.inflate(inflater, parent, false), clickListener)
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // Throws if the item at this position is null.
        val channel = getItem(position)!!
        holder.bind(channel)
        // Image rows get selection from selectedChannel, because their bindSelection does nothing.
        if (holder is ChannelViewHolder.ImageChannelViewHolder) {
            holder.updateSelection(channel, selectedChannel)
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int, payloads: List<Any>) {
        // Only payloads[0] is read, and it must be a Bundle or the cast throws. Keys other than
        // the four below are ignored. Image rows always get a full bind so their selection line is
        // refreshed.
        if (payloads.isNotEmpty() && holder !is ChannelViewHolder.ImageChannelViewHolder) {
            val channel = getItem(position)
            val bundle = payloads[0] as Bundle
            // Only rebind the parts named by the change payload
            for (key in bundle.keySet()) {
                when (key) {
                    "name" -> holder.bindName(channel!!)
                    "image" -> holder.bindImage(channel!!)
                    "is_selected" -> holder.bindSelection(channel!!)
                    "counter" -> holder.bindCounter(channel!!)
                }
            }
        } else {
            // An empty payload list means a full rebind.
            onBindViewHolder(holder, position)
        }
    }

    fun setSelectedChannel(value: Channel?) {
        selectedChannel = value
        // Every row rebinds without a payload, so image rows re-run updateSelection.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        if (showFormItems) return R.layout.item_channel_image
        val channel = getItem(position)
        // Only a system channel without an image gets the system layout. A system channel with an
        // image uses the basic layout.
        return if (channel.isSystem && channel.image == null) R.layout.item_system_channel else R.layout.item_channel_basic
    }

    sealed class ChannelViewHolder(view: View, clickListener: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        init {
            itemView.setOnClickListener { handleClick(clickListener) }
        }

        private fun handleClick(clickListener: (Int) -> Unit) {
            clickListener(bindingAdapterPosition)
        }

        /**
         * A full bind runs all four parts in this order.
         */
        fun bind(channel: Channel) {
            bindName(channel)
            bindImage(channel)
            bindCounter(channel)
            bindSelection(channel)
        }

        abstract fun bindName(channel: Channel)
        abstract fun bindImage(channel: Channel)
        abstract fun bindCounter(channel: Channel)
        abstract fun bindSelection(channel: Channel)

        /**
         * No animation runs when the view is already VISIBLE and should be active, or GONE and
         * should not be. Any other state, such as INVISIBLE, animates.
         */
        protected fun animateVisibility(view: View, isActive: Boolean) {
            if (view.visibility == View.VISIBLE && isActive) return
            if (view.visibility == View.GONE && !isActive) return

            // Scales X from 0 to 1 when showing and from 1 to 0 when hiding, over 400 ms.
            ObjectAnimator.ofFloat(view, "ScaleX", if (isActive) 0f else 1f, if (isActive) 1f else 0f).apply {
                duration = 400
                addListener(VisibilityAnimatorListener(isActive, view))
            }.start()
        }

        class ImageChannelViewHolder(private val binding: ItemChannelImageBinding, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {
            override fun bindName(channel: Channel) {
                binding.nameView.text = HtmlUtils.stripHtml(channel.name)
            }

            override fun bindImage(channel: Channel) {
                Glide.with(binding.root.context).load(channel.image)
                    .applyColorOverlay(R.color.grey_light, binding.root.context)
                    .placeholder(R.drawable.ic_image_gray_24dp)
                    .apply(ImageOptions.defaultOptions())
                    .fallback(R.drawable.ic_image_gray_24dp)
                    .into(binding.imageView)
            }

            override fun bindCounter(channel: Channel) = Unit
            override fun bindSelection(channel: Channel) = Unit

            fun updateSelection(channel: Channel, selectedChannel: Channel?) {
                // Uses Channel equality, so a null selectedChannel hides the line on every row.
                if (selectedChannel == channel) binding.activeLine.show() else binding.activeLine.hide()
            }
        }

        class BasicChannelViewHolder(private val binding: ItemChannelBinding, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {
            override fun bindName(channel: Channel) {
                binding.nameView.text = HtmlUtils.stripHtml(channel.name)
            }

            override fun bindImage(channel: Channel) {
                Glide.with(binding.root.context).load(channel.image)
                    .applyColorOverlay(R.color.grey_light, binding.root.context)
                    .placeholder(R.drawable.ic_image_gray_24dp)
                    .apply(ImageOptions.defaultOptions())
                    .fallback(R.drawable.ic_image_gray_24dp)
                    .into(binding.imageView)
            }

            override fun bindCounter(channel: Channel) {
                if (channel.newCount > 0) {
                    binding.counterBadge.show()
                    // The count is capped at 99: 150 shows "99". Zero or negative hides the badge.
                    binding.counterBadge.text = (if (channel.newCount <= 99) channel.newCount else 99).toString()
                } else {
                    binding.counterBadge.hide()
                }
            }

            override fun bindSelection(channel: Channel) {
                animateVisibility(binding.activeLine, channel.isSelected)
            }
        }

        class SystemChannelViewHolder(private val binding: CardItemBinding3, clickListener: (Int) -> Unit) : ChannelViewHolder(binding.root, clickListener) {
            override fun bindName(channel: Channel) {
                binding.subtitle.text = HtmlUtils.stripHtml(channel.name)
            }

            override fun bindImage(channel: Channel) {
                // "all" and unknown ids both get ic_inbox.
                val resId = when (channel.id) {
                    "scheduled" -> R.drawable.outline_schedule_24
                    "all" -> R.drawable.ic_inbox
                    else -> R.drawable.ic_inbox
                }
                binding.icon.setImageDrawable(ContextCompat.getDrawable(itemView.context, resId))
            }

            override fun bindCounter(channel: Channel) {
                if (channel.newCount > 0) {
                    binding.counterBadge.show()
                    binding.counterBadge.text = (if (channel.newCount <= 99) channel.newCount else 99).toString()
                } else {
                    binding.counterBadge.hide()
                }
            }

            override fun bindSelection(channel: Channel) {
                animateVisibility(binding.activeLine, channel.isSelected)
            }
        }

        /**
         * Shows the view at the start of a scale-up so it grows visibly. Hides it only at the end
         * of a scale-down, so the shrink plays first.
         */
        class VisibilityAnimatorListener(private val isActive: Boolean, private val view: View) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (isActive) view.show()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isActive) view.hide()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
    }
}
