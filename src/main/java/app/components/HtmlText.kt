package app.components

import android.text.Spanned
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.ixretec.ixretec.util.HtmlUtils

/**
 * Text with HTML markup in a TextView: spanned text as it is, a string read as HTML.
 */
@Composable
fun HtmlText(text: CharSequence) {
    AndroidView(
        factory = { context -> TextView(context) },
        update = { textView ->
            textView.text = if (text is Spanned) text else HtmlUtils.fromHtml(text.toString())
        }
    )
}
