package com.ixretec.ixretec.util.validation

import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter

/**
 * Lets Saripaar's rules check a TextInputLayout by the text of its edit field.
 */
class TextInputLayoutAdapter : ViewDataAdapter<TextInputLayout, String> {
    override fun getData(view: TextInputLayout): String = view.editText?.text?.toString().orEmpty()
}
