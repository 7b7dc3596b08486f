/*
 * Small extensions for hiding views, reacting to spinner selections and receiving debounced,
 * trimmed text from an EditText.
 */
package app.ui.ext

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner

fun View.hide() {
    visibility = View.GONE
}

fun Spinner.onItemSelected(cb: (position: Int) -> Unit) {
    // Replaces any existing selection listener on the spinner.
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            cb(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
}

fun EditText.onTextChanged(
        debounce: Int,
        cb: (text: String) -> Unit
) {
    val watcher = DebounceWatcher(this, debounce) { text -> cb(text) }
    // Adds rather than replaces, so each call registers another watcher.
    addTextChangedListener(watcher)
}
