package com.ixretec.ixretec.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A clickable text view that displays a message counter; links in its text are clickable.
 */
class MessageCounterView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    enum class CounterType {
        REPLIES,
        LIKES,
        VOTES,
        REGISTERED,
        SURVEY
    }

    companion object {
        const val MAX_DISPLAY_COUNT = 8
    }

    init {
        initView()
    }

    private fun initView() {
        isClickable = true
        // Link spans only respond to taps with this movement method.
        movementMethod = LinkMovementMethod.getInstance()
        // Consume clicks on the view itself
        setOnClickListener { }
        setTextAppearance(2132017526)
    }
}
