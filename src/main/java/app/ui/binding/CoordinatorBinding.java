/*
 * Binds the coordinator layout: a CoordinatorLayout root holding an app bar with a collapsing
 * toolbar, a toolbar and a header image, plus a RecyclerView and a SwipeRefreshLayout. inflate
 * creates the view tree and passes it to bind, which resolves six children by id in a fixed order.
 * bind throws a NullPointerException naming the first missing id. Neither root nor content is
 * looked up; both come from casting the view handed to bind, so they are one object.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 協調佈局 ViewBinding
 */
public final class CoordinatorBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView header;

    /**
     * Same instance as root; no id is read for it.
     */
    @NonNull
    public final CoordinatorLayout content;

    /**
     * Its id is coordinator_list rather than list, so this binding does not read a view with the
     * id list.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refresher;

    private CoordinatorBinding(@NonNull CoordinatorLayout root,
                               @NonNull AppBarLayout appBar,
                               @NonNull CollapsingToolbarLayout collapsingToolbar,
                               @NonNull Toolbar toolbar,
                               @NonNull ImageView header,
                               @NonNull CoordinatorLayout content,
                               @NonNull RecyclerView list,
                               @NonNull SwipeRefreshLayout refresher) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.header = header;
        this.content = content;
        this.list = list;
        this.refresher = refresher;
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        int id;
        
        // The first failing lookup ends the method, so for a layout lacking both appbar and
        // toolbar only appbar is reported.
        id = R.id.appbar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.collapsing_toolbar;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.header;
        ImageView header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.coordinator_list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.refresher;
        SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
        if (refresher == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root and content casts happen here, after every lookup, so a wrong root type is
        // reported as a ClassCastException only once all six children have been found.
        return new CoordinatorBinding((CoordinatorLayout) rootView, appBar, 
                collapsingToolbar, toolbar, header, (CoordinatorLayout) rootView, 
                list, refresher);
    }

    /**
     * Passes attachToRoot false so the root gets layout params generated by the parent, then adds
     * it only when attachToParent is true, and returns bind's result.
     */
    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.coordinator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
