package app.ui

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * A Group draws nothing itself, so a click on the group is a click on any of the views it holds.
 */
fun Group.onClick(listener: (View) -> Unit) {
    val parentView = parent as View
    referencedIds.forEach { id -> parentView.findViewById<View>(id)?.setOnClickListener(listener) }
}
