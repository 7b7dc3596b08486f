/*
 * Binds a list screen whose root is a CoordinatorLayout holding an included app bar, a
 * SwipeRefreshLayout and a RecyclerView. The inflate overloads and bind share one path: inflate
 * the layout unattached, attach it by hand if asked, then resolve included_bar, recycler_view and
 * swipe_refresh_layout in that order. A missing id stops the walk and throws NullPointerException
 * with that id's resource name.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_refresh_list, the layout its fragment names. */
public final class RefreshListBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout root must be a CoordinatorLayout, or a
   * ClassCastException follows once all lookups pass.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built through MaterialAppBarBinding.bind from the included_bar view.
   */
  @NonNull
  public final MaterialAppBarBinding includedBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private RefreshListBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialAppBarBinding includedBar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root comes back rather than the parent; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    // Every check that fails breaks here to the throw, with id still naming the failed lookup.
    missingId: {
      id = R.id.included_bar;
      View includedBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBarView == null) {
        break missingId;
      }
      MaterialAppBarBinding includedBar = MaterialAppBarBinding.bind(includedBarView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new RefreshListBinding((CoordinatorLayout) rootView, includedBar, recyclerView, swipeRefreshLayout);
    }
    // For example, if recycler_view is absent, the walk stops there and swipe_refresh_layout is
    // never checked, so the message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
