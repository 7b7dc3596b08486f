/*
 * Rewrites HTML label elements into custom tags named after their status class, then, acting as an
 * Html.TagHandler, turns those tags into StatusSpan ranges while the HTML is converted to text.
 * transformLabelTags has to run on the HTML first, because handleTag only reacts to tag names that
 * start with "label". On an opening tag a zero-length marker span is placed at the current end of
 * the output. On the closing tag the latest marker is removed and replaced by a span over the text
 * in between, coloured by the matching IssueStatus or by the theme's colorOnSurface.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spannable
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueStatus
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.xml.sax.XMLReader
import app.ui.StatusSpan

class LabelTagHandler(private val context: Context) : Html.TagHandler {
    companion object {

        /**
         * Class checks run in order, so a label with both "open" and "closed" classes becomes
         * labelOpen, and a label with none of the listed classes becomes labelDefault; for example
         * <label class="ui pending">New</label> becomes <labelInProgress>New</labelInProgress>.
         */
        fun transformLabelTags(text: String): String {
            val doc = Jsoup.parse(text)
            val outputSetting = Document.OutputSettings()
            // With pretty printing off, the returned HTML keeps its own whitespace instead of
            // gaining newlines and indentation that would show in the rendered text.
            outputSetting.prettyPrint(false)
            doc.outputSettings(outputSetting)
            val labels = doc.getElementsByTag("label")

            // The list is collected before the loop, so replacing elements in the document does
            // not disturb the iteration.
            labels.forEach { label ->
                when {
                    label.classNames().contains("open") || label.classNames()
                        .contains("negative") -> {
                        // The label's child nodes are moved into the new element, and the label's
                        // attributes, including its classes, are dropped.
                        label.replaceWith(Element("labelOpen").appendChildren(label.childNodes()))
                    }
                    label.classNames().contains("progress") || label.classNames()
                        .contains("pending") || label.classNames().contains("warning") -> {
                        label.replaceWith(
                            Element("labelInProgress").appendChildren(
                                label.childNodes()
                            )
                        )
                    }
                    label.classNames().contains("resolved") || label.classNames()
                        .contains("positive") || label.classNames().contains("success") -> {
                        label.replaceWith(Element("labelResolved").appendChildren(label.childNodes()))
                    }
                    label.classNames().contains("closed") -> {
                        label.replaceWith(Element("labelClosed").appendChildren(label.childNodes()))
                    }
                    label.classNames().contains("default") -> {
                        label.replaceWith(Element("labelDefault").appendChildren(label.childNodes()))
                    }
                    else -> label.replaceWith(Element("labelDefault").appendChildren(label.childNodes()))
                }
            }
            // Jsoup.parse wraps the input in html, head and body elements, so only the body's
            // inner HTML is returned.
            return doc.body().html()
        }

    }

    // Finds the most recently added marker span of the given type.
    private fun <T : Any> Editable.findSpanOfType(type: Class<T>): T? =
        getSpans(0, length, type).run {
            // Only spans flagged SPAN_MARK_MARK count, so finished spans from earlier labels are
            // skipped; with nested labels, an inner closing tag takes the innermost open marker,
            // and the result is null if there is none.
            reversed().firstOrNull { getSpanFlags(it) == Spannable.SPAN_MARK_MARK }
        }

    private fun applyLabelSpan(opening: Boolean, tag: String, output: Editable) {
        // The handler is called as text is appended, so the output's current length is the
        // position of this tag.
        val pos = output.length
        val status = statusForTag(tag)
        // labelDefault and any other unknown tag have no status, so they fall back to the theme's
        // colorOnSurface.
        val color = status?.let { StatusColors.getStatusColor(context, status, true) }
            ?: context.resolveColorAttr(R.attr.colorOnSurface)

        if (opening) {
            // This zero-length span only marks where the label's text begins.
            output.setSpan(
                StatusSpan(
                    context,
                    color,
                    status
                ), pos, pos, Spannable.SPAN_MARK_MARK
            )
        } else {
            val span = output.findSpanOfType(StatusSpan::class.java)
            val from = output.getSpanStart(span)

            // Only apply the span if it's not empty!
            output.removeSpan(span)
            if (from != pos) {
                // EXCLUSIVE_EXCLUSIVE keeps text appended later from extending the span; for
                // example, a marker at 4 with the closing tag at 10 covers six characters.
                output.setSpan(
                    StatusSpan(
                        context,
                        color,
                        status
                    ), from, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun statusForTag(tag: String) = when (tag) {
        "labelOpen" -> IssueStatus.OPEN
        "labelInProgress" -> IssueStatus.IN_PROGRESS
        "labelResolved" -> IssueStatus.RESOLVED
        "labelClosed" -> IssueStatus.CLOSED
        else -> null
    }

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        // Tags without the "label" prefix are ignored, and output is assumed to be non-null.
        if (tag?.startsWith("label") == true) applyLabelSpan(opening, tag, output!!)
    }
}
