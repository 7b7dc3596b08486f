package com.ixretec.ixretec.util

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan

/**
 * Turns the HTML the API sends (names, descriptions, notes) into text for views.
 */
object HtmlUtils {

    private const val BULLET_INDENT = 20

    /**
     * Null gives empty text; entities are decoded and tags become spans.
     */
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /**
     * Like fromHtml, with `<label class="...">` status labels drawn as coloured status spans.
     */
    fun fromHtml(context: Context, html: String?): Spanned = Html.fromHtml(
        LabelTagHandler.transformLabelTags(html ?: ""),
        Html.FROM_HTML_MODE_LEGACY,
        null,
        LabelTagHandler(context)
    )

    /**
     * The text of the HTML without any markup.
     */
    fun stripHtml(html: String?): String = fromHtml(html).toString()

    /**
     * Draws list bullets indented and drops the line breaks that paragraphs leave at the end.
     */
    fun style(text: CharSequence?): CharSequence {
        val builder = SpannableStringBuilder(text ?: "")
        builder.getSpans(0, builder.length, BulletSpan::class.java).filter { it !is IndentedBulletSpan }.forEach { bullet ->
            val start = builder.getSpanStart(bullet)
            val end = builder.getSpanEnd(bullet)
            val flags = builder.getSpanFlags(bullet)
            builder.removeSpan(bullet)
            builder.setSpan(IndentedBulletSpan(BULLET_INDENT), start, end, flags)
        }
        return trim(builder)
    }

    /**
     * Removes trailing whitespace and line breaks, keeping the spans of the rest.
     */
    fun trim(text: CharSequence): CharSequence {
        var end = text.length
        while (end > 0 && Character.isWhitespace(text[end - 1])) end--
        return text.subSequence(0, end)
    }
}

fun String?.fromHtml(): Spanned = HtmlUtils.fromHtml(this)
