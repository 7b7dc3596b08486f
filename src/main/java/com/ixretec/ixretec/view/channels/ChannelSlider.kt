package com.ixretec.ixretec.view.channels

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The horizontal row of channels at the top of the channels screen. */
class ChannelSlider(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /** Scrolls with [ChannelSliderSmoothScroller]: the channel snaps to the start, at half speed. */
    override fun smoothScrollToPosition(position: Int) {
        layoutManager?.startSmoothScroll(ChannelSliderSmoothScroller(context).apply { targetPosition = position })
    }
}
