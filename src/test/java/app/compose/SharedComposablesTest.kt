/*
 * Renders two LinkText composables and one HtmlText in a real activity and steps frames by hand.
 * It then reads the Compose semantics tree to check where the link annotations lie, taps the
 * screen to see which taps reach the click callbacks, and checks the bold span in the HtmlText's
 * TextView.
 */
package app.compose

import android.graphics.Typeface
import com.ixretec.ixretec.frame
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.components.HtmlText
import com.ixretec.ixretec.touch
import com.ixretec.ixretec.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.LooperMode

/** LinkText's links (the marked parts, else the whole text), tapped with a finger, and HtmlText's markup. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device measures it, so its links have their places
class SharedComposablesTest {

    /**
     * Walks the View hierarchy and switches to the unmerged semantics tree at each Compose root,
     * so link nodes stay separate instead of merging into their parent text.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }


    @Test
    fun linkTextLinksTheMarkedPartOrTheWholeTextAndHtmlTextShowsTheMarkup() {
        ShadowChoreographer.setPaused(true) // frames are drawn only as the clock moves on
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Both LinkText callbacks bump this one counter, so each tap is judged by how far the
        // counter moved.
        var clicks = 0
        // Characters 9 to 17 are the word after "Open the ", the only part expected to become a
        // link.
        val marked = SpannableString("Open the settings").apply { setSpan(StyleSpan(Typeface.BOLD), 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        activity.setContent {
            Column {
                LinkText(marked) { clicks++ }
                LinkText("No results") { clicks++ }
                HtmlText("<b>Bold</b> text")
            }
        }
        // Frames are pumped by hand a fixed number of times, because the paused choreographer
        // draws nothing on its own.
        repeat(5) { frame(activity.window.decorView) }

        val texts = nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        fun links(text: AnnotatedString) = text.getLinkAnnotations(0, text.length)
        val markedLinks = links(texts.first { it.text == "Open the settings" })
        // The marked text gets exactly one link, over the bold span. The plain text gets one link
        // covering all ten of its characters.
        assertEquals(listOf(9 to 17), markedLinks.map { it.start to it.end })
        assertEquals(listOf(0 to 10), links(texts.first { it.text == "No results" }).map { it.start to it.end })
        // A finger on the marked part's link follows it, one on the first letter (unmarked) doesn't; the whole of the other is a link
        val root = activity.window.decorView
        fun shown(text: String) = nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInWindow
        fun link(text: String) = nodes(root).filter { SemanticsActions.OnClick in it.config }.map { it.boundsInWindow }.first { it.overlaps(shown(text)) }
        // One pixel in from the left edge lands on "Open", which is outside the link, so the
        // counter must stay at zero.
        touch(root, shown("Open the settings").left + 1, shown("Open the settings").center.y)
        assertEquals(0, clicks)
        // The link must start more than a third of the way across, which places it on the marked
        // word rather than at the start of the text.
        assertTrue(link("Open the settings").left > shown("Open the settings").left + shown("Open the settings").width / 3)
        touch(root, link("Open the settings").center.x, link("Open the settings").center.y)
        assertEquals(1, clicks)
        touch(root, link("No results").center.x, link("No results").center.y)
        assertEquals(2, clicks)

        // HtmlText renders through a TextView, found here by its text with the tags stripped.
        // Exactly one StyleSpan must carry bold.
        val html = views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == "Bold text" }.text as Spanned
        assertEquals(Typeface.BOLD, html.getSpans(0, html.length, StyleSpan::class.java).single().style)
    }
}
