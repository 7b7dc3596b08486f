/*
 * Base fragment that inflates a view binding, hooks pull-to-refresh up to the subclass's
 * onRefresh, and turns failed Resource results into user feedback. The binding exists only between
 * onCreateView and onDestroyView. A FORBIDDEN error opens a blocking dialog. If allowed companies
 * are present, it lists them, and picking one calls switchCompany on the activity-scoped view
 * model, then dismisses the dialog and refreshes on success. Any other error shows a snackbar
 * whose action calls onRefresh again.
 */
package app.ui2

import account.viewmodel.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.Resource.ErrorType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

abstract class BaseResourceFragment<V : ViewBinding>(layoutRes: Int) : Fragment(layoutRes),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * activityViewModels gives every fragment in the same activity one shared AccountViewModel
     * instance, so a company switch made here goes through that shared model.
     */
    private val viewModel by activityViewModels<AccountViewModel>()

    private var _binding: V? = null

    /**
     * Throws NullPointerException if read before onCreateView has run or after onDestroyView has
     * cleared _binding.
     */
    protected val binding: V
        get() = _binding!!

    /**
     * Read in onViewCreated, so a subclass must be able to return it by then, for example from
     * binding.
     */
    protected abstract val swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Called from onCreateView, and its root becomes the fragment's view. Because onCreateView is
     * overridden, the layoutRes given to the Fragment constructor is not what inflates the view.
     */
    abstract fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): V

    fun showError(errorType: ErrorType?) {
        // Only SERVER_ERROR picks the profile message. Every other type, null included, falls back
        // to the companies message.
        val stringRes = if (errorType === ErrorType.SERVER_ERROR) {
            R.string.profile_loading_error_message
        } else {
            R.string.companies_loading_error_message
        }

        // view is null before the view is created or after it is destroyed, and then no snackbar
        // is shown at all.
        view?.let {
            Snackbar.make(it, stringRes, Snackbar.LENGTH_LONG)
                .setAction("Opnieuw") {
                    onRefresh()
                }.show()
        }
    }

    fun handleResourceError(resource: Resource<*>) {
        // Precondition: the resource must carry an error, otherwise the !! throws.
        val error = resource.error!!
        if (error.errorType === ErrorType.FORBIDDEN) {
            // The dialog is not cancelable, so the user must pick a company or press OK, and OK
            // sends the activity back.
            val dialog = MaterialAlertDialogBuilder(requireContext())
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ ->
                    activity?.onBackPressed()
                }
                .create()
            val allowedCompanies = error.errorBody?.allowedCompanies
            // A null errorBody or an empty company list both lead to the plain message dialog in
            // the else branch.
            if (!allowedCompanies.isNullOrEmpty()) {
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_change_company, null)
                val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progressBar)!!
                val adapter = ProfileListAdapter(requireContext(), object : ProfileItemListener {
                    override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                        // Each click starts a new observation tied to the view's lifecycle. The
                        // progress bar stays visible only while the status is LOADING.
                        viewModel.switchCompany(item.id).observe(viewLifecycleOwner) { companyResource ->
                            progressBar.isVisible = companyResource.status === Resource.Status.LOADING
                            // Only SUCCESS closes the dialog and reloads; an error status leaves
                            // the dialog open so another company can be chosen.
                            if (companyResource.status === Resource.Status.SUCCESS) {
                                dialog.dismiss()
                                onRefresh()
                            }
                        }
                    }
                })
                val title: TextView = view.findViewById<TextView>(R.id.title)!!
                val list: RecyclerView = view.findViewById<RecyclerView>(R.id.list)!!
                progressBar.isVisible = false
                title.setText(R.string.select_company)
                list.adapter = adapter
                // Each allowed company becomes one list row via createFromCompany.
                adapter.replaceItems(allowedCompanies.map(ProfileListItem.Companion::createFromCompany))
                dialog.setView(view)
                dialog.setTitle(R.string.no_access_title)
            } else {
                dialog.setMessage(getString(R.string.no_access_message))
            }
            dialog.show()
        } else {
            showError(error.errorType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after super lets the old view hierarchy be collected while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here makes a pull call onRefresh. This class does not implement onRefresh,
        // so every concrete subclass must.
        swipeRefreshLayout.setOnRefreshListener(this)
    }
}
