/*
 * Assembles one line of spanned text that lists attachments, each shown as an attachment icon, a
 * non-breaking space and a name, with commas between entries. The setter methods store whatever
 * their lambdas return, and build reads those values afterwards. The links list is used whenever
 * it has entries; only when it is empty does build fall back to files. Context must be set before
 * build whenever the chosen list has entries, because every entry creates its icon from it.
 */
package app.filelinks

import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.fromHtml

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.util.dpToPx

import androidx.appcompat.content.res.AppCompatResources

import fileselect.SelectedFile

class FileLinksBuilder {
    /**
     * Declared lateinit, so createIconSpan throws UninitializedPropertyAccessException if
     * context() was never called.
     */
    private lateinit var context: Context
    private var files: List<File> = emptyList()
    private var links: List<SelectedFile> = emptyList()
    /**
     * When this is null, the click spans still exist, but clicking them does nothing.
     */
    private var onFileClick: ((File) -> Unit)? = null

    private fun createIconSpan(): Spannable {
        // The span covers the single placeholder character, so the icon is drawn in its place.
        // Each call loads its own drawable, sized 14dp square and aligned to the baseline.
        val result = SpannableString("i")
        val drawable = AppCompatResources.getDrawable(context, R.drawable.attach_file)!!
        val width = context.dpToPx(14f)
        drawable.setBounds(0, 0, width, width)
        result.setSpan(ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Adds a click span over the whole text only when file is non-null; otherwise it returns an
     * unchanged copy. Underline is switched off for the span.
     */
    private fun linkify(file: File?, plainText: CharSequence): Spannable {
        val builder: Spannable = SpannableStringBuilder(plainText)

        if (file != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    onFileClick?.invoke(file)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, 0, plainText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return builder
    }

    private fun createSeparator(): SpannableString {
        // The non-breaking space keeps the icon on the same line as the name that follows it.
        return SpannableString(HtmlUtils.fromHtml("&nbsp;"))
    }

    fun build(): CharSequence {
        var text: CharSequence = ""

        // Links take priority: if links has any entry, files is ignored entirely.
        if (links.isNotEmpty()) {
            links.forEachIndexed { index, link ->
                val file = link.existingFile

                // A SelectedFile without an existingFile gets no anchor, and linkify then adds no
                // click span. The name is escaped with htmlEncode in both branches before it goes
                // into markup.
                val linkText = if (file == null) {
                    // Can not link to a file that doesn't exist
                    HtmlUtils.fromHtml(TextUtils.htmlEncode(link.fileName))
                } else {
                    HtmlUtils.fromHtml("<a href=\"${file.url}\">${TextUtils.htmlEncode(link.fileName)}</a>")
                }

                // Every entry except the last gets ", ", and every entry, the last included, then
                // gets " ". Names a and b give "[icon] a,  [icon] b " with two spaces after the
                // comma.
                val separator = if (index != links.size - 1) ", " else ""

                text = TextUtils.concat(text, createIconSpan(), createSeparator(), linkify(file, linkText), separator, " ")
            }
        } else {
            files.forEachIndexed { index, file ->
                val fileLink = HtmlUtils.fromHtml("<a href=\"${file.url}\">${TextUtils.htmlEncode(file.name)}</a>")
                val separator = if (index != files.size - 1) ", " else ""

                text = TextUtils.concat(text, createIconSpan(), createSeparator(), linkify(file, fileLink), separator, " ")
            }
        }

        // If both lists are empty, this is the empty string.
        return text
    }

    /**
     * Must be called before build whenever links or files has entries.
     */
    fun context(lambda: () -> Context) {
        context = lambda()
    }

    fun files(lambda: () -> List<File>) {
        files = lambda()
    }

    fun links(lambda: () -> List<SelectedFile>) {
        links = lambda()
    }

    fun onFileClick(lambda: () -> (File) -> Unit) {
        onFileClick = lambda()
    }
}

/**
 * The one-line list of file links that [block] configures.
 */
fun fileListLine(block: FileLinksBuilder.() -> Unit): CharSequence = FileLinksBuilder().apply(block).build()
