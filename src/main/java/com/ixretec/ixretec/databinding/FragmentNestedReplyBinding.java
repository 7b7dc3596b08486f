/*
 * Binds the scrollable_refresh_list_layout layout, not a layout named after the class, and holds
 * six required children under a LinearLayout root. Two are views: a SwipeRefreshLayout and a
 * NestedScrollView. The other four are included layouts, each wrapped in its own binding:
 * SearchBarBinding under filter_layout, FragmentNestedReplySearchLayoutBinding under
 * search_layout, TabbedListBinding under summary_layout and MaterialAppBarBinding under
 * toolbar_layout. bind runs each nested bind as soon as its view is found. A failure inside an
 * included layout therefore throws before the later IDs of this layout are checked.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.TabbedListBinding;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout scrollable_refresh_list_layout. */
public final class FragmentNestedReplyBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind only lets a LinearLayout root through.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchBarBinding filterLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FragmentNestedReplySearchLayoutBinding searchLayout;

  @NonNull
  public final TabbedListBinding summaryLayout;

  @NonNull
  public final MaterialAppBarBinding toolbarLayout;

  private FragmentNestedReplyBinding(@NonNull LinearLayout rootView, @NonNull SearchBarBinding filterLayout, @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull FragmentNestedReplySearchLayoutBinding searchLayout, @NonNull TabbedListBinding summaryLayout, @NonNull MaterialAppBarBinding toolbarLayout) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.searchLayout = searchLayout;
    this.summaryLayout = summaryLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates scrollable_refresh_list_layout detached and adds it by hand. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.scrollable_refresh_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id at the ID that failed. For example, if filter_layout
    // is found and bound but refresh_layout is missing, the message names refresh_layout, and the
    // SearchBarBinding already built is simply dropped.
    missingId: {
      id = R.id.filter_layout;
      View filterLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (filterLayoutView == null) {
        break missingId;
      }
      // filterLayout is a SearchBarBinding over the included view, not the view itself.
      SearchBarBinding filterLayout = SearchBarBinding.bind(filterLayoutView);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutView == null) {
        break missingId;
      }
      // FragmentNestedReplySearchLayoutBinding.bind checks eight more IDs inside the included view
      // and casts that view to LinearLayout. It throws its own NullPointerException naming
      // whichever of those IDs is missing.
      FragmentNestedReplySearchLayoutBinding searchLayout = FragmentNestedReplySearchLayoutBinding.bind(searchLayoutView);

      id = R.id.summary_layout;
      View summaryLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayoutView == null) {
        break missingId;
      }
      // The TabbedListBinding wraps the view found under summary_layout. Its own bind runs before
      // toolbar_layout is looked up.
      TabbedListBinding summaryLayout = TabbedListBinding.bind(summaryLayoutView);

      id = R.id.toolbar_layout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      MaterialAppBarBinding toolbarLayout = MaterialAppBarBinding.bind(toolbarLayoutView);

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentNestedReplyBinding((LinearLayout) rootView, filterLayout, refreshLayout, scrollView, searchLayout, summaryLayout, toolbarLayout);
    }
    // id holds the ID whose lookup returned null; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
