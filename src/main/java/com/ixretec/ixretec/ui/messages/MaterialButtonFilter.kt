/*
 * Function-typed predicate that accepts a view only when it is a MaterialButton.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import com.google.android.material.button.MaterialButton

internal object MaterialButtonFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view is MaterialButton
}
