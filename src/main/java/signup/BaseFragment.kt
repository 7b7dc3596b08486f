package signup

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

/**
 * Base of the sign-up screens: while a request runs, the progress bar stands in for the content.
 */
abstract class BaseFragment : Fragment() {

    protected fun setLoading(content: View, progressBar: View, loading: Boolean) {
        content.isVisible = !loading
        progressBar.isVisible = loading
    }
}
