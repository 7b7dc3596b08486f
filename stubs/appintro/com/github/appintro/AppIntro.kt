// Stand-in for com.github.appintro.AppIntro (AppIntro 6, not served here): an activity that pages
// through the slides added to it, with Skip and Next/Done buttons below them.
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

abstract class AppIntro : AppCompatActivity() {

    /** The layout the slides and buttons are placed in; its root must be a ViewGroup. */
    protected abstract val layoutId: Int

    private val slides = mutableListOf<Fragment>()
    private lateinit var pager: ViewPager2
    private lateinit var skipButton: Button
    private lateinit var nextButton: Button
    private var skipButtonEnabled = true

    private val adapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount() = slides.size
            override fun createFragment(position: Int) = slides[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(layoutId, null) as ViewGroup
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        pager = ViewPager2(this).apply {
            id = View.generateViewId()
            adapter = this@AppIntro.adapter
        }
        column.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        skipButton = Button(this).apply {
            text = "Skip"
            setOnClickListener { onSkipPressed(currentSlide()) }
        }
        nextButton = Button(this).apply {
            setOnClickListener {
                if (pager.currentItem < slides.size - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    onDonePressed(currentSlide())
                }
            }
        }
        buttons.addView(skipButton)
        buttons.addView(View(this), LinearLayout.LayoutParams(0, 0, 1f))
        buttons.addView(nextButton)
        column.addView(buttons)
        root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateButtons()
        })
        updateButtons()
    }

    fun setSkipButtonEnabled(enabled: Boolean) {
        skipButtonEnabled = enabled
        updateButtons()
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        adapter.notifyItemInserted(slides.size - 1)
        updateButtons()
    }

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    private fun currentSlide(): Fragment? = slides.getOrNull(pager.currentItem)

    private fun updateButtons() {
        if (!::pager.isInitialized) return
        val last = pager.currentItem >= slides.size - 1
        skipButton.visibility = if (skipButtonEnabled && !last) View.VISIBLE else View.INVISIBLE
        nextButton.text = if (last) "Done" else "Next"
    }
}
