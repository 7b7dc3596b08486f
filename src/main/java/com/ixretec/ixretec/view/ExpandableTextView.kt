/*
 * Shows text clipped to a line limit, with a read-more control that expands it to full length and
 * collapses it again. Both constructors inflate the binding before parseAttributes reads the
 * styled attributes and wires taps either to the read-more control or, when not expandable, to the
 * text itself. Every toggle goes through setIsExpanded, and the expanded flag survives state
 * saving inside a Bundle that wraps the parent state.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import app.ui.binding.ExpandableTextViewBinding
import app.di.StyleableAttributes
import app.ui.hide
import app.ui.show

class ExpandableTextView : FrameLayout {
    private val binding: ExpandableTextViewBinding

    private var text: CharSequence? = null

    /**
     * The line count is only known after layout, so the read-more check is posted to run once the
     * new text has been measured.
     */
    fun setText(text: CharSequence?) {
        this.text = text
        binding.text.text = text
        binding.text.post {
            updateReadMore(text)
        }
    }

    /**
     * Expanding removes the ellipsis and the line limit. Collapsing restores both from maxLines,
     * so with maxLines 3 the text shows three lines ending in an ellipsis. The listener fires on
     * every call, even when the state does not change.
     */
    fun setIsExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            binding.text.ellipsize = null
            binding.text.maxLines = Int.MAX_VALUE
            binding.readmore.text = context.getString(2131952549)
            expanded = true
        } else {
            binding.text.ellipsize = TextUtils.TruncateAt.END
            binding.text.maxLines = maxLines
            binding.readmore.text = context.getString(2131952550)
            expanded = false
        }
        invalidate()
        onExpandedListener?.invoke(isExpanded)
    }

    var onExpandedListener: ((Boolean) -> Unit)? = null

    /**
     * While expanded, a new limit is only stored and takes effect on the next collapse. The
     * initializer writes the field directly, without the setter, so it does not touch the binding
     * before it is inflated.
     */
    var maxLines : Int = 3
        set(value) {
            field = value
            if (!expanded) {
                binding.text.maxLines = value
            }
            invalidate()
        }

    private var expanded: Boolean = false
    private var expandable: Boolean = true

    constructor(context: Context) : super(context) {
        binding = ExpandableTextViewBinding
            .inflate(LayoutInflater.from(context), this, true)
        parseAttributes(context, null, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = ExpandableTextViewBinding
            .inflate(LayoutInflater.from(context), this, true)
        parseAttributes(context, attributeSet, 0)
    }

    private fun onTextClicked(view: View) {
        setIsExpanded(!expanded)
    }

    private fun onReadMoreClicked(view: View) {
        setIsExpanded(!expanded)
    }

    /**
     * Shown only when the text is non-blank, the view is expandable and the laid-out text needs
     * more lines than maxLines. With maxLines 3, five lines show the control and three lines hide
     * it.
     */
    private fun updateReadMore(text: CharSequence?) {
        if (text.isNullOrBlank() ||
            binding.text.lineCount <= maxLines || !expandable) {
            binding.readmore.hide()
        } else {
            binding.readmore.show()
        }
    }

    fun parseAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = context.obtainStyledAttributes(
            attrs, StyleableAttributes.ExpandableTextView
        )
        text = attributes.getText(2)
        maxLines = attributes.getInt(3, 3)
        expandable = attributes.getBoolean(4, true)
        val defaultTextAppearance = attributes.getResourceId(
            0, 2130970608
        )
        val textColor = attributes.getColor(1, 0)
        attributes.recycle()

        // The appearance is applied first so that a non-zero colour from index 1 overrides its
        // colour. A value of 0 means no colour was given.
        TextViewCompat.setTextAppearance(binding.text, defaultTextAppearance)
        if (textColor != 0) {
            binding.text.setTextColor(textColor)
        }

        binding.text.text = text
        binding.text.maxLines = maxLines
        binding.text.post {
            updateReadMore(text)
        }
        binding.text.movementMethod = LinkMovementMethod.getInstance()

        // Without read-more, tapping the text toggles expansion. With read-more, the text is made
        // neither clickable nor focusable, so only the read-more control toggles.
        if (!expandable) {
            binding.readmore.hide()
            binding.text.isClickable = true
            binding.text.setTextIsSelectable(false)
            binding.text.setOnClickListener(this::onTextClicked)
        } else {
            binding.text.apply {
                isClickable = false
                isFocusable = false
            }
            binding.readmore.setOnClickListener(this::onReadMoreClicked)
        }
    }

    /**
     * Any state other than the Bundle built by onSaveInstanceState goes straight to the parent.
     * Otherwise the expanded flag is applied first, then the parent's own state is unwrapped and
     * restored.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }

        setIsExpanded(state.getBoolean(SAVED_EXPANDED))

        val superState = state.getParcelable<Parcelable>(SAVED_SUPER_STATE)
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()

        state.putParcelable(SAVED_SUPER_STATE, super.onSaveInstanceState())
        state.putBoolean(SAVED_EXPANDED, expanded)

        return state
    }

    fun setTextAppearance(@StyleRes appearance: Int) {
        TextViewCompat.setTextAppearance(binding.text, appearance)
    }

    companion object {
        private const val SAVED_EXPANDED = "isExpanded"
        private const val SAVED_SUPER_STATE = "superState"
    }
}
