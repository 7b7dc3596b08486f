/*
 * Reads a layout's field text, giving an empty string when there is no field.
 */
package validation

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.text(): String {
    return editText?.text?.toString() ?: ""
}
