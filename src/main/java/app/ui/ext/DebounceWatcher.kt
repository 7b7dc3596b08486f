/*
 * Debounces edits of an EditText: each change cancels the pending callback and reposts it, so the
 * callback gets the trimmed text only after debounceMs pass with no further change, or at once
 * when debounceMs is 0.
 */
package app.ui.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

internal class DebounceWatcher(
        private val editText: EditText,
        private val debounceMs: Int,
        private val callback: (String) -> Unit
) : TextWatcher {
    private val pendingRunnable: Runnable = Runnable {
        // Reads the field's text when it runs, not the text from the change that scheduled it.
        callback(editText.text.toString().trim())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        editText.removeCallbacks(pendingRunnable)
        if (debounceMs == 0) {
            pendingRunnable.run()
        } else {
            editText.postDelayed(pendingRunnable, debounceMs.toLong())
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
