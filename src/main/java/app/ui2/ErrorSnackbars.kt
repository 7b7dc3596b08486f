/*
 * Shows a long snackbar on a fragment's view for a Resource error type: SERVER_ERROR maps to the
 * server message, every other type to the generic one.
 */
package app.ui2

import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar

fun showErrorMessage(fragment: Fragment, errorType: Resource.ErrorType) {
    val errorTextRes: Int
    when (errorType) {
        Resource.ErrorType.SERVER_ERROR -> errorTextRes = R.string.error_server
        else -> errorTextRes = R.string.error_no_service_try_later
    }
    Snackbar.make(fragment.requireView(), errorTextRes, Snackbar.LENGTH_LONG)
        .show()
}

fun showResourceErrorMessage(fragment: Fragment, resource: Resource<*>) {
    // resource.error must be non-null, otherwise this throws.
    showErrorMessage(fragment, resource.error!!.errorType)
}
