package app.compose

import android.text.Spanned
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

/**
 * Text whose styled parts (the spans of a string resource read with getText) are links that call
 * onClick; text without spans is one link as a whole.
 */
@Composable
fun LinkText(text: CharSequence, onClick: () -> Unit) {
    val linkStyles = TextLinkStyles(SpanStyle(color = MaterialTheme.colors.primary, textDecoration = TextDecoration.Underline))
    val annotated = buildAnnotatedString {
        append(text.toString())
        val ranges = (text as? Spanned)?.let { spanned ->
            spanned.getSpans(0, spanned.length, Any::class.java).map { spanned.getSpanStart(it) to spanned.getSpanEnd(it) }
        }.orEmpty().ifEmpty { listOf(0 to text.length) }
        ranges.forEach { (start, end) ->
            addLink(LinkAnnotation.Clickable("link", linkStyles) { onClick() }, start, end)
        }
    }
    Text(text = annotated, style = MaterialTheme.typography.body2)
}
