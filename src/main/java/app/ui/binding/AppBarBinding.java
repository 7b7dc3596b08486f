/*
 * Holds typed references to a CoordinatorLayout root and its three required children, which bind
 * finds by ID. bind checks the children in a fixed order and either returns a fully populated
 * instance or throws. So every public field is non-null once an instance exists.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixretec.ixretec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout root;
    @NonNull public final AppBarLayout appBar;
    @NonNull public final FrameLayout content;
    @NonNull public final MaterialToolbar toolbar;
    private AppBarBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull FrameLayout content, @NonNull MaterialToolbar toolbar) {
        this.root = root; this.appBar = appBar; this.content = content; this.toolbar = toolbar;
    }
    @NonNull @Override public CoordinatorLayout getRoot() { return root; }
    @NonNull
    public static AppBarBinding bind(@NonNull View v) {
        int id;
        // The labeled block is the single failure exit. Each lookup stores its ID in id before
        // searching, so a break leaves id naming the first child that was not found, and no later
        // lookups run.
        rootMissing: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(v, id);
            if (appBar == null) break rootMissing;
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(v, id);
            if (content == null) break rootMissing;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(v, id);
            if (toolbar == null) break rootMissing;
            // The cast assumes v itself is a CoordinatorLayout. Any other root type fails here
            // with ClassCastException, not with the missing-view error below.
            return new AppBarBinding((CoordinatorLayout) v,
                    appBar,  content,  toolbar);
        }
        // getResourceName turns the stored integer into its package:type/entry name. For example,
        // a missing toolbar yields a message ending in id/toolbar.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
