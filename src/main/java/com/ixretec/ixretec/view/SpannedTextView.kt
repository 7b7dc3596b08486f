/*
 * Base class for text views whose content subclasses build out of spans. On construction it
 * applies a body text appearance and colour, calls the subclass's initContent, then turns on link
 * handling. The protected helpers supply separators, a highlight for the first number and an
 * inline icon that subclasses can join into that content.
 */
package com.ixretec.ixretec.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.util.applyColorSpan
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.resolveColorAttr
import java.util.regex.Pattern
import androidx.appcompat.content.res.AppCompatResources

abstract class SpannedTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    protected abstract fun initContent()

    /**
     * initContent runs from the base constructor, before the subclass's own property initializers,
     * so it must not rely on subclass fields.
     */
    init {
        applyStyle()
    }

    protected fun bulletSeparator(): SpannableString {
        return SpannableString(" \u2022 ")
    }

    protected fun pipeSeparator(): SpannableString {
        return SpannableString(" | ")
    }

    protected fun spaceSeparator(): SpannableString {
        return SpannableString(HtmlUtils.fromHtml("&nbsp;"))
    }

    /**
     * Only the first run of digits is coloured: in "Step 12 of 30" the span covers "12" (start 5,
     * end 7). With no digits, start and end stay 0 and a zero-length range is passed on.
     */
    protected fun highlightNumbers(text: CharSequence): CharSequence {
        var start = 0
        var end = 0
        val pattern = Pattern.compile("\\d+")
        val matcher = pattern.matcher(text)
        if (matcher.find()) {
            start = matcher.start()
            end = matcher.end()
        }
        return applyColorSpan(text, context.resolveColorAttr(R.attr.colorSecondary), start, end)
    }

    protected fun createIconSpan(iconRes: Int): Spannable {
        // The single character is only a placeholder that the image span draws over.
        val spannable = SpannableString("i")
        val drawable = AppCompatResources.getDrawable(context, iconRes)!!
        // Designate bounds for placing.
        drawable.setBounds(0, 0, lineHeight, lineHeight)
        // Replace with start character with drawable.
        val span = if (Build.VERSION.SDK_INT >= 29)
            // ALIGN_CENTER exists only from API 29, so older versions fall back to baseline
            // alignment.
            ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
        else
            ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        spannable.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable;
    }

    @SuppressLint("DEPRECATION")
    protected fun applyStyle() {
        setTextAppearance(R.style.TextAppearance_App_Body2)
        setTextColor(context.resolveColorAttr(R.attr.colorOnBackground))

        initContent()
        // Link movement lets clickable spans in the content respond to taps.
        isClickable = true
        movementMethod = LinkMovementMethod.getInstance()
    }
}
