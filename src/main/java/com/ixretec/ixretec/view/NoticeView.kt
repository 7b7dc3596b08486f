/*
 * A card that shows a notice with an optional icon and a message, tinted by one of four colours.
 * Attributes are read into the backing fields before the binding is inflated, then updateUi
 * applies them. Afterwards the public setters store a value and call updateUi again. Children
 * added from XML are moved into the content frame, apart from the card's own parts.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.isNightMode
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.card.MaterialCardView
import databinding.NoticeViewBinding
import app.di.StyleableAttributes
import app.ui.hide

/**
 * Displays an information notice with an optional icon and a message.
 * Notice styling can be done by setting notice color.
 */
class NoticeView(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs) {

    /**
     * The value is the integer stored in the XML attribute, so 0x02 maps to NEGATIVE. fromValue
     * throws NoSuchElementException for a value that matches no entry.
     */
    enum class NoticeColor(val value: Int) {
        WARNING(0x01),
        POSITIVE(0x00),
        NEGATIVE(0x02),
        NEUTRAL(0x03);

        companion object {
            fun fromValue(value: Int): NoticeColor =
                NoticeColor.values().first { it.value == value }
        }
    }

    // Written directly while reading the attributes, before the binding exists
    private var _noticeColor: NoticeColor = NoticeColor.WARNING
    private var _icon: Drawable? = null

    /**
     * Each assignment immediately repaints the divider, the content background and the icon.
     */
    var noticeColor: NoticeColor
        get() = _noticeColor
        set(value) {
            _noticeColor = value
            updateUi()
        }

    var icon: Drawable?
        get() = _icon
        set(value) {
            _icon = value
            updateUi()
        }

    lateinit var binding: NoticeViewBinding

    init {
        initAttributes(attrs, 0)
    }

    private fun initAttributes(attrs: AttributeSet, def: Int) {
        val attrsArray = context.obtainStyledAttributes(attrs, StyleableAttributes.NoticeView, def, 0)

        // A missing attribute gives 0x01, which is WARNING, the same as the field's initial value.
        _noticeColor = NoticeColor.fromValue(attrsArray.getInt(1, 0x01))
        _icon = attrsArray.getDrawable(0)

        attrsArray.recycle()

        // Inflated only after the attributes are read. The views it attaches carry ids that
        // addView passes straight to the card.
        binding = NoticeViewBinding.inflate(LayoutInflater.from(context), this, true)

        updateUi()
    }

    /**
     * The divider takes the strong colour of the pair and the content area the softer one.
     */
    private fun updateUi() {
        if (icon == null) {
            binding.icon.hide()
        } else {
            binding.icon.setImageDrawable(icon)
        }

        binding.divider.setBackgroundColor(resolveColor(noticeColor, false))

        var contentColor = resolveColor(noticeColor, true)
        // In night mode the content colour keeps its hue but gets alpha (255 * 0.08).toInt() = 20,
        // roughly 8 % opacity.
        if (context.isNightMode()) {
            contentColor = ColorUtils.setAlphaComponent(contentColor, (255 * 0.08f).toInt())
        }

        binding.content.setBackgroundColor(contentColor)
    }

    /**
     * Maps each notice colour to a pair of theme attributes, picking the content one when content
     * is true. resolveColorAttr turns it into a colour for the current theme.
     */
    private fun resolveColor(value: NoticeColor, content: Boolean) : Int =
        context.resolveColorAttr(when(value) {
            NoticeColor.POSITIVE -> if (content) {
                2130968868
            } else {
                2130968864
            }
            NoticeColor.WARNING -> if (content) {
                2130968900
            } else {
                2130968896
            }
            NoticeColor.NEGATIVE -> if (content) {
                2130968843
            } else {
                2130968839
            }
            NoticeColor.NEUTRAL -> if (content) {
                2130968848
            } else {
                2130968844
            }
        })

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A null child is ignored without error.
        if (child == null) return
        // The card's own parts are attached to the card itself. Every other child goes into the
        // content frame at the requested index, so views declared inside the notice in XML end up
        // in the message area.
        when(child.id) {
            R.id.content,
            R.id.container,
            R.id.cardView,
            R.id.divider,
            R.id.icon -> super.addView(child, index, params)
            else -> findViewById<FrameLayout>(R.id.content)!!.addView(child, index, params)
        }
    }
}
