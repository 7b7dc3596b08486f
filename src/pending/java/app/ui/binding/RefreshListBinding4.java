/*
 * Binds a LinearLayout root holding an included app-bar layout, a ComposeView, a RecyclerView and
 * a SwipeRefreshLayout. inflate creates the tree from its layout and optionally attaches it, then
 * passes the root to bind. bind binds the included layout through MaterialAppBarBinding.bind, then
 * checks the other three children in order. It throws naming the first ID that is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixretec.ixretec.R;

public final class RefreshListBinding4 implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final ComposeView composeView;
    @NonNull public final RecyclerView list;
    @NonNull public final SwipeRefreshLayout refresh;
    /**
     * Holds the nested binding for the view found under R.id.appBar, not that view itself.
     */
    @NonNull public final MaterialAppBarBinding content;
    private RefreshListBinding4(@NonNull LinearLayout root, @NonNull MaterialAppBarBinding content, @NonNull ComposeView composeView, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh) {
        this.root = root; this.content = content; this.composeView = composeView; this.list = list; this.refresh = refresh;
    }
    @NonNull @Override public LinearLayout getRoot() { return root; }
    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent while
        // still returning the LinearLayout, which bind requires as its root.
        View v = inflater.inflate(R.layout.refresh_list, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // without a check.
        if (attachToParent) { parent.addView(v); }
        return bind(v);
    }
    @NonNull
    public static RefreshListBinding4 bind(@NonNull View v) {
        int id;
        rootMissing: {
            id = R.id.appBar;
            View __content = ViewBindings.findChildViewById(v, id);
            if (__content == null) break rootMissing;
            // The nested bind runs before the three local lookups. Any exception from the included
            // layout surfaces first, even if composeView, list or refresh are also missing.
            MaterialAppBarBinding __content_binding = MaterialAppBarBinding.bind(__content);
            id = R.id.composeView;
            // The explicit casts are checked at runtime. A view with the right ID but a different
            // class throws ClassCastException here instead of reaching the null check.
            ComposeView __composeView = (ComposeView) ViewBindings.findChildViewById(v, id);
            if (__composeView == null) break rootMissing;
            id = R.id.list;
            RecyclerView __list = (RecyclerView) ViewBindings.findChildViewById(v, id);
            if (__list == null) break rootMissing;
            id = R.id.refresh;
            SwipeRefreshLayout __refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(v, id);
            if (__refresh == null) break rootMissing;
            // The cast requires the top element to be a LinearLayout.
            return new RefreshListBinding4((LinearLayout) v,
                    __content_binding,  __composeView,  __list,  __refresh);
        }
        // The stored id names the first missing child. For example, if only refresh is absent, the
        // message ends in id/refresh.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
