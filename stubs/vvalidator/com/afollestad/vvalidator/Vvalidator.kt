// Stand-in for com.afollestad.vvalidator's entry point (vvalidator, not served here):
// Fragment.form { } builds a form over the fragment's views.
package com.afollestad.vvalidator

import androidx.fragment.app.Fragment
import com.afollestad.vvalidator.form.Form

/** Builds a [Form] over this fragment's views with [builder]. */
fun Fragment.form(builder: Form.() -> Unit): Form = Form(requireContext()).apply(builder)
