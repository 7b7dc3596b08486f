/*
 * Binds a tabbed screen rooted in a CoordinatorLayout that holds an included app bar, a
 * ViewPager2, a TabLayout and a floating action button. bind finds them in that order and wraps
 * the app bar view with MaterialAppBarBinding.bind right away. It throws naming the first missing
 * child.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding implements ViewBinding {
    public final MaterialAppBarBinding appBar;
    /**
     * Filled from R.id.search_fab.
     */
    public final FloatingActionButton fab;
    public final ViewPager2 pager;
    private final CoordinatorLayout root;
    public final TabLayout tabs;

    private TabbedPagerBinding(CoordinatorLayout root, MaterialAppBarBinding appBar, ViewPager2 pager, TabLayout tabs, FloatingActionButton fab) {
        this.root = root;
        this.appBar = appBar;
        this.pager = pager;
        this.tabs = tabs;
        this.fab = fab;
    }

    /**
     * For example, if app_bar and pager are present but tabs is not, id holds R.id.tabs and the
     * exception names it.
     */
    public static TabbedPagerBinding bind(View view) {
        int id = R.id.app_bar;
        View appBarView = ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarView != null) {
            // Wrapped before pager is looked up, so this nested bind runs even if a later child
            // turns out to be missing.
            MaterialAppBarBinding appBarBinding = MaterialAppBarBinding.bind(appBarView);
            id = R.id.pager;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, R.id.pager);
            if (viewPager2 != null) {
                id = R.id.tabs;
                TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabs);
                if (tabLayout != null) {
                    id = R.id.search_fab;
                    FloatingActionButton fab = ViewBindings.findChildViewById(view, R.id.search_fab);
                    if (fab != null) {
                        // The root cast comes after all four lookups, and a root that is not a
                        // CoordinatorLayout throws ClassCastException here.
                        return new TabbedPagerBinding((CoordinatorLayout) view, appBarBinding, viewPager2, tabLayout, fab);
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
