/*
 * Binds a tabbed CoordinatorLayout screen with these parts: an app bar wrapped in a nested
 * MaterialAppBarBinding, a list container with a RecyclerView, a TabLayout with a ViewPager2, and
 * a FragmentContainerView. bind finds them in that order and throws a NullPointerException with
 * the resource name of the first missing id. On success it passes them, with the root, to the
 * constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixretec.ixretec.R;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialAppBarBinding appBar;

  /**
   * This is the same object that getRoot() returns; bind fills it from the root, not from a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private TabsBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialAppBarBinding appBar,
      @NonNull final LinearLayout listContainer, @NonNull final RecyclerView recyclerView,
      @NonNull final CoordinatorLayout contentLayout, @NonNull final TabLayout tabLayout,
      @NonNull final ViewPager2 viewPager,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBinding bind(@NonNull final View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      final View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested app bar binding is created before any other lookup, so its own checks run
      // first.
      final MaterialAppBarBinding binding_appBar = MaterialAppBarBinding.bind(appBar);

      id = R.id.list_container;
      final LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // This looks up tabs_recycler_view, which is a different id from the list_recycler_view used
      // by ListBinding.
      id = R.id.tabs_recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout is cast from the root rather than looked up, so it adds no null case.
      // Because the cast comes after the app bar, list container and RecyclerView lookups, a root
      // of the wrong type is noticed only once those have succeeded.
      final CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.tab_layout;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with the root passed twice: once
      // as itself and once as contentLayout.
      return new TabsBinding((CoordinatorLayout) rootView, binding_appBar, listContainer,
          recyclerView, contentLayout, tabLayout, viewPager, fragmentContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
