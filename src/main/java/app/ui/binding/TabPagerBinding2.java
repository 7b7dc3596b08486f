/*
 * Binds a tab screen built from a header, a ViewPager2 and a TabLayout under a CoordinatorLayout
 * root. The header is bound through ToolbarBinding, so pageHeader is a nested binding rather than
 * a raw view. bind requires all three children and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixretec.ixretec.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ToolbarBinding pageHeader;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private TabPagerBinding2(@NonNull CoordinatorLayout root, @NonNull ToolbarBinding pageHeader,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
    this.root = root;
    this.pageHeader = pageHeader;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.page_header;
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }
      // The header's own children are resolved by ToolbarBinding.bind; anything it throws
      // propagates directly and bypasses the message built after this block.
      ToolbarBinding binding_pageHeader = ToolbarBinding.bind(pageHeader);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new TabPagerBinding2((CoordinatorLayout) rootView, binding_pageHeader, pager,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
