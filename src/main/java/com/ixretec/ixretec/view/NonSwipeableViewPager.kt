/*
 * A pager that never turns pages by swiping. Neither touch method calls the parent, and both
 * return only the flag.
 */
package com.ixretec.ixretec.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A ViewPager disabling sliding to change the page.
 */
class NonSwipeableViewPager(context: Context, attrs: AttributeSet) :
    WrapContentHeightViewPager(context, attrs) {

    private var blockTouchEvents: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return blockTouchEvents
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return blockTouchEvents
    }

    /**
     * When true, the pager intercepts every gesture, so its children receive no touches, yet it
     * still does not change pages.
     */
    fun setBlockTouchEventsFromChildrenEnabled(value: Boolean) {
        blockTouchEvents = value
    }
}
