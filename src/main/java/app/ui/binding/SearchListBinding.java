/*
 * Binds a searchable list screen rooted in a CoordinatorLayout: a ChipGroup, an included app bar,
 * a RecyclerView, a SearchView and a SwipeRefreshLayout. bind looks them up in that order and
 * wraps the app bar's root view with MaterialAppBarBinding.bind as soon as it is found. It throws
 * naming the first missing child; otherwise it casts the root and builds the binding.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

public final class SearchListBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final ChipGroup chipGroup;
    /**
     * Filled from the view with id R.id.app_bar; there is no toolbar id.
     */
    public final MaterialAppBarBinding toolbar;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final SwipeRefreshLayout swipeRefresh;

    private SearchListBinding(CoordinatorLayout root, ChipGroup chipGroup, MaterialAppBarBinding toolbar, RecyclerView recyclerView, SearchView searchView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Each lookup sets id first, so the throw reports the failing child. For example, with
     * chip_group and app_bar present but recycler_view absent, it reports R.id.recycler_view.
     */
    public static SearchListBinding bind(View view) {
        int id = R.id.chip_group;
        ChipGroup chipGroup = ViewBindings.findChildViewById(view, R.id.chip_group);
        if (chipGroup != null) {
            id = R.id.app_bar;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.app_bar);
            if (toolbarView != null) {
                // The app bar is wrapped before recycler_view is searched. If this nested bind
                // throws, its exception leaves the method instead of the missing-view one.
                MaterialAppBarBinding toolbarBinding = MaterialAppBarBinding.bind(toolbarView);
                id = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    id = R.id.search_view;
                    SearchView searchView = ViewBindings.findChildViewById(view, R.id.search_view);
                    if (searchView != null) {
                        id = R.id.swipe_refresh;
                        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                        if (swipeRefresh != null) {
                            // A root that is not a CoordinatorLayout throws ClassCastException
                            // here, only after all five lookups succeed.
                            return new SearchListBinding((CoordinatorLayout) view, chipGroup, toolbarBinding, recyclerView, searchView, swipeRefresh);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
