// Stand-in for com.afollestad.vvalidator.field.spinner.SpinnerField (vvalidator, not served here): the
// rules a spinner's selected position must meet.
package com.afollestad.vvalidator.field.spinner

import android.content.Context
import android.widget.Spinner
import androidx.annotation.StringRes
import com.afollestad.vvalidator.field.FieldError

/** The selected position must be at least [atLeast]'s bound; [description] sets the failure message. */
class SelectionAssertion(private val context: Context) {
    private var min = 0
    private var description: String? = null

    fun atLeast(index: Int): SelectionAssertion = apply { min = index }

    fun description(@StringRes res: Int): SelectionAssertion = apply { description = context.getString(res) }

    fun isValid(position: Int) = position >= min

    fun descriptionText() = description ?: "must select an item at position $min or later"
}

class SpinnerField(private val context: Context, val view: Spinner) {
    private val assertions = mutableListOf<SelectionAssertion>()
    private var onErrors: ((Spinner, List<FieldError>) -> Unit)? = null

    fun selection(): SelectionAssertion = SelectionAssertion(context).also { assertions.add(it) }

    /** [callback] gets the field's errors after each validation (an empty list once it passes). */
    fun onErrors(callback: (Spinner, List<FieldError>) -> Unit): SpinnerField = apply { onErrors = callback }

    internal fun validate(): FieldError? {
        val failed = assertions.firstOrNull { !it.isValid(view.selectedItemPosition) }
        val error = failed?.let { FieldError(view.id, "", it.descriptionText()) }
        onErrors?.invoke(view, listOfNotNull(error))
        return error
    }
}
