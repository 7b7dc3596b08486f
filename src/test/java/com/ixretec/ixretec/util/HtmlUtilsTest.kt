/*
 * Tests HtmlUtils and StatusColors under Robolectric by checking the text and spans they produce
 * and the colours they set, without drawing anything. The cases cover entity decoding, kept bold
 * formatting, label tags turned into pill spans, tag stripping, bullet styling, trimming of
 * trailing breaks, and status labels with their colours. Null input to fromHtml, stripHtml and
 * style gives empty text.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ReplacementSpan
import androidx.test.core.app.ApplicationProvider
import android.text.style.StyleSpan
import android.widget.TextView
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.WorkflowStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlUtilsTest {

    @Test
    fun fromHtmlDecodesEntitiesAndKeepsFormatting() {
        // The entities are decoded and the b tag becomes a span over "Noord".
        val text = HtmlUtils.fromHtml("Caf&eacute; <b>Noord</b> &amp; Zuid")
        assertEquals("Café Noord & Zuid", text.toString())
        // single() also asserts that there is exactly one StyleSpan.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals("Noord", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
        assertEquals("", HtmlUtils.fromHtml(null).toString())
        // The extension form decodes the same way.
        assertEquals("a < b", "a &lt; b".fromHtml().toString())
    }

    @Test
    fun labelsBecomeStatusPills() {
        // A label with the "label resolved" classes loses its tags and becomes one ReplacementSpan
        // covering just "Done".
        val text = HtmlUtils.fromHtml(ApplicationProvider.getApplicationContext(), "Issue <label class=\"label resolved\">Done</label> now")
        assertEquals("Issue Done now", text.toString())
        val pill = text.getSpans(0, text.length, ReplacementSpan::class.java).single()
        assertEquals("Done", text.subSequence(text.getSpanStart(pill), text.getSpanEnd(pill)).toString())
    }

    @Test
    fun stripHtmlLeavesOnlyText() {
        // trim() is applied because the paragraph can leave whitespace around the text.
        assertEquals("Opening hours: 9-17", HtmlUtils.stripHtml("<p><i>Opening hours</i>: 9-17</p>").trim())
        assertEquals("", HtmlUtils.stripHtml(null))
    }

    @Test
    fun styleIndentsBulletsAndTrimsTrailingBreaks() {
        // Each li gets a BulletSpan that is an IndentedBulletSpan, and the empty trailing
        // paragraph is trimmed, so the text ends at "No bikes".
        val styled = HtmlUtils.style(HtmlUtils.fromHtml("<p>Rules</p><ul><li>No dogs</li><li>No bikes</li></ul><p></p>")) as Spanned
        val bullets = styled.getSpans(0, styled.length, BulletSpan::class.java)
        assertEquals(2, bullets.size)
        assertTrue(bullets.all { it is IndentedBulletSpan })
        assertTrue(styled.toString().startsWith("Rules"))
        assertTrue(styled.toString().endsWith("No bikes"))
        assertEquals("", HtmlUtils.style(null).toString())
    }

    @Test
    fun trimKeepsLeadingText() {
        // Only trailing spaces and newlines go: "  text \n\n" keeps its two leading spaces, and a
        // lone newline becomes empty.
        assertEquals("  text", HtmlUtils.trim("  text \n\n").toString())
        assertEquals("", HtmlUtils.trim("\n").toString())
    }

    @Test
    fun statusesShowTheirLabelInTheColoursOfTheirKind() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val view = TextView(context)
        // A declined approval is shown with the text colour getStatusColor gives for OPEN with
        // false.
        StatusColors.applyApprovalState(view, Booking.ApprovalState.DECLINED)
        assertEquals("Declined", view.text.toString())
        assertEquals(StatusColors.getStatusColor(context, IssueStatus.OPEN, false), view.currentTextColor)
        StatusColors.applyStatus(view, WorkflowStatus.RESOLVED)
        // A resolved workflow sets the background tint to the RESOLVED colour with true.
        assertEquals(StatusColors.getStatusColor(context, IssueStatus.RESOLVED, true), view.backgroundTintList!!.defaultColor)
        assertEquals("In progress", StatusColors.getStatusText(context, IssueStatus.IN_PROGRESS))
    }
}
