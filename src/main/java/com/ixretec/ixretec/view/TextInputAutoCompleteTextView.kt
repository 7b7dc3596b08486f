/*
 * A token input that shows ProfileListItem objects as chips, each with the item's HTML-rendered
 * title and a profile icon that loads asynchronously. Typed text never becomes a token on its own,
 * because defaultObject returns null, and an item that is already present is ignored. When the
 * editor has no hint of its own, it takes one from the nearest enclosing TextInputLayout.
 */
package com.ixretec.ixretec.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.tokenautocomplete.TokenCompleteTextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class TextInputAutoCompleteTextView(context: Context, attrs: AttributeSet) :
    TokenCompleteTextView<ProfileListItem>(context, attrs) {

    override fun defaultObject(completionText: String?): ProfileListItem? = null

    override fun getViewForObject(item: ProfileListItem?): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The parent must be a ViewGroup or the cast throws; it only supplies layout params, since
        // the chip is inflated unattached.
        val parent = parent as ViewGroup
        val view = layoutInflater.inflate(R.layout.chip, parent, false) as FrameLayout
        val chip = view.findViewById<Chip>(R.id.chip)
        // The item and its title must both be non-null; markup in the title is rendered into the
        // chip text.
        chip.text = HtmlUtils.fromHtml(item!!.title!!)

        context.let { ctx ->
            Profile.loadProfileTarget(ctx, item, object : CustomTarget<Drawable>() {

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    chip.chipIcon = resource
                    invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    chip.chipIcon = placeholder
                }
            }, Profile.Size.SMALL)
        }
        return view
    }

    override fun shouldIgnoreToken(token: ProfileListItem?): Boolean {
        // A token is ignored when an equal item is already among the current objects, which
        // prevents duplicate chips.
        return objects.contains(token)
    }

    override fun tokenToString(token: ProfileListItem?): CharSequence {
        // A null token or a null title both give an empty string.
        return token?.title ?: ""
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(outAttrs)
        // The hint is filled only when the superclass produced a connection and no hint was
        // already set.
        if (inputConnection != null && outAttrs.hintText == null) {
            // If we don't have a hint and our parent is a TextInputLayout, use it's hint for the
            // EditorInfo.
            var parent = this.parent
            // Ancestors are checked until the nearest TextInputLayout is found.
            while (parent is View) {
                if (parent is TextInputLayout) {
                    outAttrs.hintText = parent.hint
                    break
                }
                parent = parent.parent
            }
        }
        return inputConnection
    }
}
