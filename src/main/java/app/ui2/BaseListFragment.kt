/*
 * Base fragment for list screens that fill a RecyclerView from observed Resource updates and
 * refresh by swipe. Subclasses supply the binding, adapter, recycler view, refresh layout and
 * showData. onCreateView builds the binding, onViewCreated wires a vertical LinearLayoutManager,
 * the lazily made adapter and the refresh listener, and onDestroyView drops the binding. Each
 * Resource passed to resourceObserver goes through handleResource, which shows the data, toggles
 * the refresh spinner and calls the error, success or loading hook. By default, errors show a long
 * snackbar whose retry action calls onRefresh.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.adapter.ContentAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar

abstract class BaseListFragment<Adapter : RecyclerView.Adapter<*>, V : ViewBinding, DataType>
    (layoutRes: Int) : Fragment(layoutRes), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var viewBinding: V? = null
    /**
     * Created on first access through createAdapter and kept on the fragment, so it outlives view
     * recreation.
     */
    protected val adapter: Adapter by lazy { createAdapter() }

    /**
     * Passes every emission, including null, to handleResource for this fragment.
     */
    protected val resourceObserver: Observer<Resource<DataType>> = Observer { resource ->
        handleResource(this, resource)
    }

    private fun handleResource(
        fragment: BaseListFragment<Adapter, V, DataType>,
        resource: Resource<DataType>?
    ) {
        // Data is shown whenever present, whatever the status, so a LOADING or ERROR resource
        // carrying data still updates the list.
        val data: DataType? = resource?.data
        if (data != null) {
            fragment.showData(data)
            // Content adapters refresh themselves when given new data
            if (fragment.adapter !is ContentAdapter<*, *>) {
                fragment.adapter.notifyDataSetChanged()
            }
        }

        // A null resource or any status other than LOADING stops the spinner.
        if (resource?.status == Resource.Status.LOADING) {
            fragment.swipeRefreshLayout.isRefreshing = true
        } else {
            fragment.swipeRefreshLayout.isRefreshing = false
        }

        // At most one of the three hooks runs per resource because status holds a single value; a
        // null resource reaches none of them.
        if (resource?.status == Resource.Status.ERROR) {
            fragment.onResourceError(resource)
        }

        if (resource?.status == Resource.Status.SUCCESS) {
            fragment.onResourceSuccess(resource)
        }

        if (resource?.status == Resource.Status.LOADING) {
            fragment.onResourceLoading(resource)
        }

    }

    /**
     * Default error handling; overriding this replaces the retry snackbar.
     */
    protected open fun onResourceError(resource: Resource<out DataType>) {
        showErrorSnackbar(resource)
    }

    protected open fun onResourceSuccess(resource: Resource<out DataType>) {
    }

    protected open fun onResourceLoading(resource: Resource<out DataType>) {
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V
    protected abstract fun createAdapter(): Adapter
    protected abstract fun showData(data: DataType)

    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView;
     * bindingOrNull is the non-throwing alternative.
     */
    protected val binding: V
        get() = checkNotNull(viewBinding)

    protected val bindingOrNull: V?
        get() = viewBinding

    fun showErrorSnackbar(resource: Resource<*>) {
        // Any error type other than SERVER_ERROR, or no error at all, keeps the generic no-service
        // message.
        var errorTextRes = R.string.error_no_service_try_later
        resource.error?.let {
            when(it.errorType) {
                Resource.ErrorType.SERVER_ERROR -> errorTextRes = R.string.error_server
                else -> {}
            }
        }

        // Nothing is shown when the fragment has no activity or the content view is not found.
        activity?.findViewById<View>(android.R.id.content)?.let {
            val snackbar = Snackbar.make(it, errorTextRes, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_retry) { view -> retry(this, view) }
            // Anchoring to the bottom navigation, when that view exists, places the snackbar above
            // it.
            val anchor = activity?.findViewById<View>(R.id.appBottomNavigation)
            anchor?.let { snackbar.setAnchorView(it) }
            snackbar.show()
        }
    }

    private fun retry(fragment: BaseListFragment<Adapter, V, DataType>, view: View) {
        // Retry reuses the same path as a swipe-to-refresh.
        fragment.onRefresh()
    }


    protected abstract val recyclerView: RecyclerView
    protected abstract val swipeRefreshLayout: SwipeRefreshLayout

    open fun showSnackbar(resId: Int) {
        // Unlike the error snackbar, these short snackbars attach to the recycler view rather than
        // the content root.
        val snackbar = Snackbar.make(recyclerView, resId, Snackbar.LENGTH_SHORT)
        val appBottomNavigation = activity?.findViewById<View>(R.id.appBottomNavigation)
        appBottomNavigation?.let { snackbar.setAnchorView(it) }
        snackbar.show()
    }

    open fun showSnackbarText(text: CharSequence) {
        val snackbar = Snackbar.make(recyclerView, text, Snackbar.LENGTH_SHORT)
        val appBottomNavigation = activity?.findViewById<View>(R.id.appBottomNavigation)
        appBottomNavigation?.let { snackbar.setAnchorView(it) }
        snackbar.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored first so that the binding getter on the next line resolves instead of throwing.
        viewBinding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Runs after onCreateView, and first reading adapter here is what calls createAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(this)
    }

}
