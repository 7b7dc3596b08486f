/*
 * Hosts a progress header inside this layout and keeps its "current/max" counter, title and
 * progress indicator in step with a ViewPager2. bindViewPager fills the counter from the pager's
 * current item and sizes the indicator to the adapter's item count. It then registers a
 * page-change callback that updates all three views each time a page is selected.
 */
package com.ixretec.ixretec.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ProgressBinding2

class ProgressStepper(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding: ProgressBinding2

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing true attaches the inflated header as a child of this layout, so binding refers
        // to views that live inside it.
        val view = ProgressBinding2.inflate(layoutInflater, this, true)
        this.binding = view
        applyAttributes(attrs, 0)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Reads no custom attributes.
    }

    @SuppressLint("SetTextI18n")
    private fun setStepCounter(current: Int, max: Int) {
        // Shows current over max, e.g. current 2 and max 4 gives "2/4".
        binding.stepCounterText.text = "$current/$max"
    }

    private fun setTitleText(title: CharSequence) {
        binding.titleText.text = title
    }

    fun bindViewPager(viewPager2: ViewPager2, stepTitle: (Int) -> CharSequence) {
        // The adapter must be set before this call, or the !! throws; the item count is read once
        // here and reused by every later callback.
        val max = viewPager2.adapter!!.itemCount
        // Positions are zero-based, hence the +1: item 0 of 4 shows "1/4". The title is set only
        // in the callback below.
        setStepCounter(viewPager2.currentItem + 1, max)
        binding.progressIndicator.max = max
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setStepCounter(position + 1, max)
                setTitleText(stepTitle(position))
                // The indicator takes the raw zero-based position, so with max 4 the last page
                // (position 3) gives progress 3 while the counter reads "4/4".
                binding.progressIndicator.setProgressCompat(position, true)
            }
        })
    }
}
