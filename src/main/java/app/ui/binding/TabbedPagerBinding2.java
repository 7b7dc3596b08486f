/*
 * Binds a CoordinatorLayout root holding an included app-bar layout, a ViewPager2 and a TabLayout.
 * bind first locates the included layout's root under R.id.appBar and binds it through
 * MaterialAppBarBinding.bind, then looks up the pager and tabs. Any missing ID stops the sequence
 * with an exception naming it. Linking the tabs to the pager is left to callers, since bind only
 * collects references.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixretec.ixretec.R;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding2 implements ViewBinding {
    @NonNull private final CoordinatorLayout root;
    /**
     * Holds the binding of the included layout, so its inner views are reached through this object
     * rather than through this class.
     */
    @NonNull public final MaterialAppBarBinding content;
    @NonNull public final ViewPager2 pager;
    @NonNull public final TabLayout tabs;
    private TabbedPagerBinding2(@NonNull CoordinatorLayout root, @NonNull MaterialAppBarBinding content, @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
        this.root = root; this.content = content; this.pager = pager; this.tabs = tabs;
    }
    @NonNull @Override public CoordinatorLayout getRoot() { return root; }
    @NonNull
    public static TabbedPagerBinding2 bind(@NonNull View v) {
        int id;
        rootMissing: {
            id = R.id.appBar;
            View content = ViewBindings.findChildViewById(v, id);
            if (content == null) break rootMissing;
            // The nested bind runs before pager and tabs are checked. Any exception from it is
            // raised ahead of a missing-view error for those two.
            MaterialAppBarBinding contentBinding = MaterialAppBarBinding.bind(content);
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(v, id);
            if (pager == null) break rootMissing;
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(v, id);
            if (tabs == null) break rootMissing;
            // The cast requires v to be a CoordinatorLayout; any other root type fails with
            // ClassCastException.
            return new TabbedPagerBinding2((CoordinatorLayout) v,
                    contentBinding,  pager,  tabs);
        }
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
