/*
 * Binds a layout rooted in a LinearLayout that holds a Compose host view, a RecyclerView, a
 * SearchView and a SwipeRefreshLayout. bind finds the four children in that order and throws with
 * the resource name of the first one that is missing. Otherwise it casts the root and builds the
 * binding whose public fields the caller then uses.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeListBinding implements ViewBinding {
    public final ComposeView composeView;
    public final SwipeRefreshLayout refresh;
    public final RecyclerView recyclerView;
    private final LinearLayout root;
    public final SearchView searchView;

    private ComposeListBinding(LinearLayout root, ComposeView composeView, RecyclerView recyclerView, SearchView searchView, SwipeRefreshLayout refresh) {
        this.root = root;
        this.composeView = composeView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.refresh = refresh;
    }

    /**
     * Each step sets id before its lookup. So if compose_view and recycler are found but search is
     * not, the exception names R.id.search.
     */
    public static ComposeListBinding bind(View view) {
        int id = R.id.compose_view;
        ComposeView composeView = ViewBindings.findChildViewById(view, R.id.compose_view);
        if (composeView != null) {
            id = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler);
            if (recyclerView != null) {
                id = R.id.search;
                SearchView searchView = ViewBindings.findChildViewById(view, R.id.search);
                if (searchView != null) {
                    id = R.id.swipe_refresh;
                    SwipeRefreshLayout refresh = ViewBindings.findChildViewById(view, R.id.swipe_refresh);
                    if (refresh != null) {
                        // The root cast is done last, and a root that is not a LinearLayout fails
                        // here with ClassCastException.
                        return new ComposeListBinding((LinearLayout) view, composeView, recyclerView, searchView, refresh);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
