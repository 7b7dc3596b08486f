/*
 * Shows either a follow or a following button for one channel and reports taps to listener
 * together with that channel. The view never changes its own state after a tap. The shown button
 * only changes when setChannel is called again, typically once the follow or unfollow has been
 * handled.
 */
package com.ixretec.ixretec.view.channels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixretec.ixretec.api.model.Channel
import app.ui.binding.FollowButtonBinding
import app.ui.hide
import app.ui.show

class FollowButton(ctx: Context, attributeSet: AttributeSet?) :
        LinearLayout(ctx, attributeSet) {
    /**
     * Inflated in the property initializer, which runs before the init block, so the binding
     * already exists when init runs.
     */
    private val binding: FollowButtonBinding = FollowButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var channel: Channel? = null

    interface FollowButtonListener {
        fun onFollow(channel: Channel)
        fun onUnfollow(channel: Channel)
    }

    var listener: FollowButtonListener? = null

    init {
        init(ctx, attributeSet)
    }

    private fun init(ctx: Context, attributeSet: AttributeSet?) {
        // Starts with both buttons hidden until a channel is set.
        this.setChannel(null)
        binding.btnStateFollowing.setOnClickListener {
            onUnfollowClick(it)
        }
        binding.btnStateFollow.setOnClickListener {
            onFollowClick(it)
        }
    }

    /**
     * Nothing happens when no channel is set or no listener is attached; the same holds for
     * unfollow.
     */
    private fun onFollowClick(view: View) {
        this.channel?.let {
            listener?.onFollow(it)
        }
    }

    private fun onUnfollowClick(view: View) {
        this.channel?.let {
            listener?.onUnfollow(it)
        }
    }

    /**
     * System channels show neither button. A followed channel shows the following button, enabled
     * only when canUnfollow is true, so a disabled button cannot trigger onUnfollow. Any other
     * channel shows the follow button.
     */
    fun setChannel(channel: Channel?) {
        this.channel = channel
        if (channel != null) {
            if (channel.isSystem) {
                binding.btnStateFollow.hide()
                binding.btnStateFollowing.hide()
            } else if (channel.isFollowing) {
                binding.btnStateFollow.hide()
                binding.btnStateFollowing.show()
                binding.btnStateFollowing.isEnabled = channel.canUnfollow
            } else {
                binding.btnStateFollow.show()
                binding.btnStateFollowing.hide()
            }
        } else {
            binding.btnStateFollow.hide()
            binding.btnStateFollowing.hide()
        }
    }
}
