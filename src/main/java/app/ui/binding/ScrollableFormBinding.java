/*
 * Binds a screen whose root is a CoordinatorLayout and which combines an app bar, filter, search
 * and summary layouts, a content area, a scroll view and a refresh container. bind finds each
 * child by ID in order. Four of them are passed straight to their own binding classes, so the
 * matching fields expose nested bindings rather than views. The first ID that cannot be found
 * stops the process with a NullPointerException naming it. bind expects a tree the caller has
 * already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ScrollableFormBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A nested binding whose underlying view carries the ID header.
     */
    @NonNull
    public final MaterialAppBarBinding toolbarLayout;

    @NonNull
    public final FilterLayoutBinding filterLayout;

    @NonNull
    public final SearchLayoutBinding searchLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A nested binding for the summary_layout view, not the view itself.
     */
    @NonNull
    public final DetailRowBinding summaryLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private ScrollableFormBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialAppBarBinding toolbarLayout,
            @NonNull FilterLayoutBinding filterLayout, @NonNull SearchLayoutBinding searchLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull DetailRowBinding summaryLayout,
            @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.filterLayout = filterLayout;
        this.searchLayout = searchLayout;
        this.contentLayout = contentLayout;
        this.summaryLayout = summaryLayout;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollableFormBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // For each nested layout, the container view is found first and only then passed to
            // its binding's bind, so a missing container is reported under its own ID.
            id = R.id.header;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            MaterialAppBarBinding binding_toolbarLayout = MaterialAppBarBinding.bind(toolbarLayout);

            id = R.id.filter_layout;
            View filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }
            FilterLayoutBinding binding_filterLayout = FilterLayoutBinding.bind(filterLayout);

            id = R.id.search_layout;
            View searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            SearchLayoutBinding binding_searchLayout = SearchLayoutBinding.bind(searchLayout);

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.summary_layout;
            View summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }
            DetailRowBinding binding_summaryLayout = DetailRowBinding.bind(summaryLayout);

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Only the root is cast here. The four nested bindings are already built, so this cast
            // is the last step that can fail.
            return new ScrollableFormBinding((CoordinatorLayout) rootView,
                    binding_toolbarLayout, binding_filterLayout, binding_searchLayout,
                    contentLayout, binding_summaryLayout, scrollView, refreshLayout);
        }
        // If only refresh_layout is absent, all four nested bindings have already been built and
        // are dropped when the message naming refresh_layout is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
