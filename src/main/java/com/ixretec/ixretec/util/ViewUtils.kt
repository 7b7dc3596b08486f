/*
 * Standalone Android view helpers for coloured and clickable text spans, theme attribute lookup,
 * showing and hiding the soft keyboard, snackbars, delayed lifecycle jobs and animation end
 * callbacks; none of them share state.
 */
package com.ixretec.ixretec.util

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun applyColorSpan(
    text: CharSequence,
    color: Int,
    start: Int = 0,
    end: Int? = null
): CharSequence =
    SpannableString(text).apply {
        // The span covers start up to end, or to the end of the text when end is null; indices
        // outside the text make setSpan throw.
        setSpan(
            ForegroundColorSpan(color),
            start,
            end ?: text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

/**
 * The job runs in the view lifecycle scope, so it is cancelled, and block skipped, once the view
 * is destroyed. By default block runs on the main thread, where its callers touch views and
 * navigate. Calling this before the view exists throws IllegalStateException.
 */
fun Fragment.delayOnLifecycle(
    delayMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job = viewLifecycleOwner.lifecycle.coroutineScope.launch(dispatcher) {
    delay(delayMillis)
    block()
}

fun Context.resolveThemeAttributeData(
    attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The Boolean result is ignored, so for a missing attribute this returns the TypedValue's
    // existing data, which is 0 for a new one.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

fun View.hideKeyboard() {
    val inputManager = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * An empty string returns true, signs and decimal points make it false, and Character.isDigit also
 * accepts non-ASCII digits.
 */
fun String.isNumeric(): Boolean {
    var result = true
    for (i in indices)
        if (!Character.isDigit(get(i))) {
            result = false
            break
        }
    return result
}

fun clickableText(text: CharSequence, onClickListener: (View) -> Unit): CharSequence {
    val spanBuilder = SpannableStringBuilder(text)
    // The span covers the whole text, and the empty updateDrawState applies neither an underline
    // nor a link colour.
    spanBuilder.setSpan(object: ClickableSpan() {
        override fun onClick(view: View) {
            onClickListener(view)
        }
        override fun updateDrawState(ds: TextPaint) {
            //empty override to remove the default underline
        }
    }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanBuilder
}

fun showErrorSnackbar(activity: Activity, resource: Resource<*>) {
    val errorType = resource.error?.errorType
    // Any error type other than SERVER_ERROR, including a null error, shows the network error
    // message.
    val errorMessage =
        when (errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.server_error
            else -> R.string.network_error
        }
    // android.R.id.content is the activity's content root; if it is not found, no snackbar is
    // shown.
    val rootView = activity.findViewById<View>(android.R.id.content)
    rootView?.let {
        Snackbar.make(it, errorMessage, Snackbar.LENGTH_LONG).show()
    }
}

fun View.showSnackbar(
    message: String?,
    length: Int = Snackbar.LENGTH_SHORT,
    action: ((Snackbar) -> Unit)? = null
) {
    // A null message shows nothing; action can configure the snackbar, for example by adding a
    // button, before it is shown.
    message?.let {
        Snackbar.make(this, it, length).also { snackbar ->
            action?.invoke(snackbar)
        }.show()
    }
}

fun focusAndShowKeyboard(view: View, context: Context?) {
    // The keyboard is requested only if the view actually took focus.
    if (view.requestFocus()) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

inline fun ImageView.startAnimationThen(
    animation: Animation,
    crossinline onEnd: () -> Unit
) {
    // This replaces any listener already set on the animation, and onEnd runs once the animation
    // ends.
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) = onEnd()
        override fun onAnimationRepeat(animation: Animation?) {}
    })
    startAnimation(animation)
}
