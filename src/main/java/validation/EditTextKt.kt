package validation

import android.widget.EditText

fun EditText.text() : String {
    // Returns a String snapshot, so later typing does not change the returned value.
    return text.toString()
}

// Appends [s] only if [condition] holds, preceded by [separator] when the builder already has content.
internal fun StringBuilder.appendIf(condition: Boolean, s: String, separator: String = ", ") {
    if (condition) {
        if (isNotEmpty()) {
            append(separator)
        }
        append(s)
    }
}
