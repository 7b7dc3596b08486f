package app.ui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Wraps the factory in a ViewBindingProperty tied to this fragment.
 */
fun <T : B2.a_2> Fragment.viewBinding(viewBindingFactory: (View) -> T): ViewBindingProperty<T> {
    return ViewBindingProperty(this, viewBindingFactory)
}
