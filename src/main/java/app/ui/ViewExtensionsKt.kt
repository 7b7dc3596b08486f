/*
 * Small view helpers: a recursive tag search, visibility toggles, toolbar setup with the
 * navigation controller, a required-field marker, and one click listener for every view in a
 * constraint group.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.customview.widget.Openable
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.navigation.BottomTabs
import com.ixretec.ixretec.R
import com.google.android.material.textfield.TextInputLayout

fun ViewGroup.findAllViewsWithTag(tag: String): List<View> {
    val views = mutableListOf<View>()
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        // Searches depth first, so matches inside a child group come before the child itself, and
        // the receiver is never included.
        if (child is ViewGroup) {
            views.addAll(child.findAllViewsWithTag(tag))
        }
        val childTag = child.tag
        if (childTag != null && childTag == tag) {
            views.add(child)
        }
    }
    return views
}

fun View.hide() {
    // GONE also frees the view's layout space.
    visibility = View.GONE
}

fun Fragment.setupActionBar(toolbar: Toolbar) {
    // The activity must hold a view R.id.bottom_nav that is Openable and be an AppCompatActivity, or
    // the casts throw.
    val bottomNav = requireActivity().findViewById<View>(R.id.bottom_nav) as Openable
    val appBarConfig = AppBarConfiguration.Builder(BottomTabs.tabIds)
        .setOpenableLayout(bottomNav)
        .build()
    NavigationUI.setupWithNavController(toolbar, NavHostFragment.findNavController(this), appBarConfig)
    (activity as AppCompatActivity).setSupportActionBar(toolbar)
}

fun TextInputLayout.appendRequiredMarker() {
    // Each call appends another " *", so it should run once per layout.
    hint = "$hint *"
}

fun Group.setOnClickListeners(listener: (view: View) -> Unit) {
    referencedIds.forEach {
        val parentView = parent as ViewGroup
        // Referenced views are looked up in the group's parent, which must be a ViewGroup, and an
        // id missing there throws.
        parentView.findViewById<View>(it)!!.setOnClickListener(listener)
    }
}

fun View.show() {
    visibility = View.VISIBLE
}
