/*
 * Smooth scroller for the channel slider that lands the target item at the start edge.
 */
package com.ixretec.ixretec.view.channels

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

// Snaps items to the start and scrolls at half the default speed
internal class ChannelSliderSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    private val scrollSpeed = 100f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // This value is time per pixel, so doubling it halves the scroll speed.
        return super.calculateSpeedPerPixel(displayMetrics) * 2f
    }

    /**
     * -1 is LinearSmoothScroller.SNAP_TO_START.
     */
    override fun getVerticalSnapPreference(): Int {
        return -1
    }

    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
