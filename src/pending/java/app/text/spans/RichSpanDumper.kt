@file:JvmName("RichSpanDumper")

package app.text.spans

import com.mohamedrejeb.richeditor.model.RichSpan

// Appends one line for the span, then recurses into its children with one more leading dash.
fun appendSpanTree(stringBuilder: StringBuilder, index: Int, richSpan: RichSpan, startText: String) {
    // Example: index 2 with startText "--" starts the line with "--Text 2".
    stringBuilder.append("${startText}Text $index `$richSpan`: ${richSpan.children.size} children")
    stringBuilder.append('\n')
    richSpan.children.forEachIndexed { i, it -> appendSpanTree(stringBuilder, i, it, "$startText-") }
}
