// Stand-in for com.afollestad.vvalidator.form.Form and FormResult (vvalidator, not served here):
// the fields of a form and the outcome of validating them.
package com.afollestad.vvalidator.form

import android.content.Context
import android.widget.EditText
import android.widget.Spinner
import com.afollestad.vvalidator.field.FieldError
import com.afollestad.vvalidator.field.input.InputField
import com.afollestad.vvalidator.field.input.InputLayoutField
import com.afollestad.vvalidator.field.spinner.SpinnerField
import com.google.android.material.textfield.TextInputLayout

class Form(private val context: Context) {
    private val fields = mutableListOf<() -> FieldError?>()

    /** Adds the text input layout [view] with the assertions [builder] sets on it. */
    fun inputLayout(view: TextInputLayout, builder: InputLayoutField.() -> Unit): InputLayoutField =
        InputLayoutField(context, view).apply(builder).also { fields.add(it::validate) }

    /** Adds the text input [view] with the assertions [builder] sets on it. */
    fun input(view: EditText, builder: InputField.() -> Unit): InputField =
        InputField(context, view).apply(builder).also { fields.add(it::validate) }

    /** Adds the spinner [view] with the assertions [builder] sets on its selection. */
    fun spinner(view: Spinner, builder: SpinnerField.() -> Unit): SpinnerField =
        SpinnerField(context, view).apply(builder).also { fields.add(it::validate) }

    /**
     * Checks every field. A failing field shows the description of its first failed assertion as
     * its error; a passing field has its error cleared.
     */
    fun validate(): FormResult = FormResult(fields.mapNotNull { it() })
}

class FormResult(private val errors: List<FieldError>) {
    fun success(): Boolean = errors.isEmpty()

    fun hasErrors(): Boolean = errors.isNotEmpty()

    fun errors(): List<FieldError> = errors
}
