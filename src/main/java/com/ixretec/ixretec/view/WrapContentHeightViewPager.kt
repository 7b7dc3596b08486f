/*
 * A ViewPager whose height follows the current page instead of filling the space it is given, and
 * which blends between two page heights while swiping. The adapter must implement ItemSource so
 * that positions can be mapped to page objects and from there to child views. Scroll callbacks
 * measure the page at the current position and the next one, store an interpolated height in
 * cHeight and request layout. onMeasure then turns cHeight plus decor and padding into an exact
 * height.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.ItemSource

open class WrapContentHeightViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * This is true only when both pages for the latest scroll position were found and measured.
     */
    private var offsetReady = false
    private var currentPageHeight = 0
    private var nextPageHeight = 0

    private var decorHeight = 0
    private var widthSpec = 0

    /**
     * Starting at -1 makes the first scroll callback always measure.
     */
    private var lastPosition = -1
    /**
     * Holds the content height used by onMeasure; it excludes decor views and padding.
     */
    var cHeight = 0

    init {
        initPageListener()
    }

    /**
     * Maps the position to the adapter's object, then scans the children for the view that belongs
     * to it. Returns null when there is no adapter, no item, or no attached child for that item.
     */
    private fun findViewForPosition(position: Int): View? {
        val adapter = adapter
        if (adapter != null) {
            val item = (adapter as ItemSource).getItem(position)
            if (item != null) {
                for (i in 0 until childCount) {
                    val vi = getChildAt(i)
                    if (vi != null) {
                        if (adapter.isViewFromObject(vi, item)) {
                            return vi
                        }
                    }
                }
            }
        }
        return null
    }

    private fun initPageListener() {
        addOnPageChangeListener(object :OnPageChangeListener {
            // Records the latest scroll state so that onPageSelected can tell when a selection
            // arrives while the pager is idle.
            private var scrollState = 0

            override fun onPageSelected(position: Int) {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // Clearing the height lets the next measure pass take the height of the newly
                    // current page.
                    cHeight = 0
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }
        })
    }

    /**
     * The child is measured against this pager's width spec minus horizontal padding, with an
     * unspecified height, so it reports its natural height. This relies on widthSpec from an
     * earlier onMeasure.
     */
    private fun measureChildHeight(child: View): Int {
        child.measure(getChildMeasureSpec(widthSpec, paddingLeft + paddingRight, child.layoutParams.width),
            makeMeasureSpec(0, UNSPECIFIED))
        return child.measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stored so that scroll callbacks can measure pages outside a layout pass.
        widthSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Only AT_MOST and UNSPECIFIED heights, as with wrap_content, are recomputed here.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
            // other modes like EXACTLY: let super.onMeasure handle them
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // now calculate the height
        decorHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as ViewPager.LayoutParams
            // Only decor views pinned to the top or bottom add height; other decor views do not
            // count.
            if (lp.isDecor) {
                val vgrav = lp.gravity and Gravity.VERTICAL_GRAVITY_MASK
                if (vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM) {
                    decorHeight += child.measuredHeight
                }
            }
        }
        val vi = findViewForPosition(currentItem)
        if (vi != null) {
            // If the current page is not found, cHeight keeps its previous value.
            cHeight = measureChildHeight(vi)
        }
        // For example, a page of 400, decor of 48 and padding of 8 and 8 give an exact height of
        // 464.
        heightMeasureSpec = makeMeasureSpec(cHeight + decorHeight + paddingTop + paddingBottom, MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Both pages are measured only when the position changes, not on every scroll frame.
        if (lastPosition != position) {
            val prev = position
            var next = position + 1
            lastPosition = position
            val pv = findViewForPosition(prev)
            val nv = findViewForPosition(next)
            if (pv != null && nv != null) {
                currentPageHeight = measureChildHeight(pv)
                nextPageHeight = measureChildHeight(nv)
                offsetReady = true
            } else {
                offsetReady = false
            }
        }
        if (offsetReady) {
            // Linear blend by the offset: with current 300, next 500 and offset 0.25, the result
            // is 225 + 125 = 350.
            val offset = (currentPageHeight * (1 - positionOffset) + nextPageHeight * positionOffset).toInt()
            // Layout is requested only when the height actually changes.
            if (cHeight != offset) {
                cHeight = offset
                requestLayout()
                invalidate()
            }
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        if (!(adapter is ItemSource)) {
            throw IllegalArgumentException("WrapContentViewPage requires that PagerAdapter will implement ObjectAtPositionInterface")
        }
        // Resetting the height means the first measure with the new adapter uses that adapter's
        // own page height.
        cHeight = 0
        super.setAdapter(adapter)
    }

    companion object {
        private val TAG = WrapContentHeightViewPager::class.java.simpleName
    }
}
