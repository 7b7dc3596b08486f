/*
 * Exposes the library's fragment view-binding delegate under this package; callers pass a factory
 * that turns the fragment's root view into a binding.
 */
package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding as fragmentViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): ViewBindingProperty<Fragment, T> {
    return fragmentViewBinding(viewBindingFactory)
}
