/*
 * Shows a list of issue categories the user can drill into, with optional checkboxes for picking
 * several. Its Hilt base class is generated from BottomSheetDialogFragment. The arguments written
 * by newInstance are read in onCreate to build the adapter and fill its selected ids.
 * onViewCreated attaches that adapter to the RecyclerView and observes the view model's
 * categories, selected category, breadcrumb and category stack. Row taps go to pushCategory on the
 * view model and the back row calls popCategory, while picks go out through listener and stack
 * changes through categoriesCallback.
 */
package app.issuecategory.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.databinding.IssueCategoriesRecyclerLayoutBinding
import androidx.appcompat.content.res.AppCompatResources
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Fragment for selecting a category.
 *
 * Requirements are added to a bundle using the builder static methods.
 *
 * Selection is retrieved via the fragment listener.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class IssueCategoriesFragment : Hilt_IssueCategoriesFragment() {

    private val binding by viewBinding(IssueCategoriesRecyclerLayoutBinding::bind)

    private val viewModel: IssueCategoryListViewModel by viewModels()

    private lateinit var adapter: IssueCategoryAdapter

    /**
     * The host sets this after creating the fragment. It is a plain field that is not saved in the
     * arguments, so it is null again after the system recreates the fragment, and while it is null
     * selections are not reported.
     */
    var listener: IssueCategorySelectionListener? = null

    /**
     * Called with a fresh copy of the category stack every time the view model's stack changes.
     */
    var categoriesCallback: IssueCategoriesCallback? = null

    interface IssueCategoriesCallback {
        fun onCategoriesChanged(categories: List<IssueCategory>)
    }

    interface IssueCategorySelectionListener {
        fun onCategorySelected(category: IssueCategory)
        fun onCategoryDeselected(category: IssueCategory) {
            // optional
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The mode is read once, before any view exists, because the adapter is built here. If the
        // argument is missing, the list is not selectable.
        val isSelectable = requireArguments().getBoolean(ARG_SELECTABLE, false)

        val context = requireContext()
        adapter = IssueCategoryAdapter(context,
            isSelectable,
            onClick = {
                if (!it.hasChildren) {
                    // Only a leaf is reported as a selection. Pushing still happens for every
                    // click: a category with children opens its level, and a leaf is also pushed
                    // after it is reported.
                    listener?.onCategorySelected(it)
                }
                viewModel.pushCategory(it)
            },
            onCheckChange = { issueCategory, isSelected ->
                if (isSelected) {
                    // Checkbox changes are reported at once in both directions, separately from
                    // row clicks.
                    listener?.onCategorySelected(issueCategory)
                } else {
                    listener?.onCategoryDeselected(issueCategory)
                }
            })

        // newInstance stored the set as a Serializable, so the cast cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val initialSelection: MutableSet<IssueCategory>? =
            requireArguments().getSerializable(ARG_INITIAL_SELECTION) as MutableSet<IssueCategory>?

        if (initialSelection != null) {
            // Only the ids are copied. The adapter matches rows by id, so category objects that
            // differ but share an id still show as checked.
            adapter.selectedIds.addAll(initialSelection.map { it.id })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate with a themed context
        @Suppress("RedundantNullableReturnType")
        val contextThemeWrapper: Context? = ContextThemeWrapper(activity, R.style.AppTheme)
        // The inflater is cloned with an AppTheme wrapper so the layout's attributes resolve
        // against that theme.
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.issue_categories_recycler_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter comes from onCreate and so outlives this view. Its selectedIds survive a
        // view being destroyed and created again.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        val back = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back_24dp)
        binding.categoryBack.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null)
        binding.categoryBack.setOnClickListener { viewModel.popCategory() }

        // A reload is requested only on a fresh start. After recreation with saved state this
        // passes false.
        viewModel.setReloadRequested(savedInstanceState == null)

        // A null resource or null data leaves the current rows as they are.
        viewModel.categories.observe(viewLifecycleOwner) { res ->
            res?.data?.let { categories ->
                adapter.replaceItems(categories)
            }
        }

        // The back row is shown only while some category has been pushed.
        viewModel.selectedCategory.observe(viewLifecycleOwner, Observer<IssueCategory?> { selectedCategory ->
            if (selectedCategory != null) {
                binding.categoryBack.show()
            } else {
                binding.categoryBack.hide()
            }
        })

        // The breadcrumb text is shown on the back row itself.
        viewModel.breadcrumb.observe(viewLifecycleOwner) { b: CharSequence? ->
            binding.categoryBack.text = b
        }

        viewModel.categoryStack.observe(viewLifecycleOwner) { categoryList ->
            categoriesCallback?.onCategoriesChanged(categoryList.toList())
        }
    }

    companion object {

        private const val ARG_SELECTABLE = "isSelectable"
        /**
         * Both putSerializable and getSerializable use this constant, so the key stays consistent.
         */
        private const val ARG_INITIAL_SELECTION = "initalSelection"

        fun newInstance(
            isSelectable: Boolean = false,
            initialSelection: Set<IssueCategory>? = null
        ): IssueCategoriesFragment {
            val f = IssueCategoriesFragment()
            val args = Bundle()
            args.putBoolean(ARG_SELECTABLE, isSelectable)
            if (initialSelection != null) {
                // Added only when a set was given, so onCreate reads null and leaves the adapter's
                // selection empty.
                args.putSerializable(ARG_INITIAL_SELECTION, initialSelection as Serializable)
            }
            f.arguments = args
            return f
        }
    }
}
