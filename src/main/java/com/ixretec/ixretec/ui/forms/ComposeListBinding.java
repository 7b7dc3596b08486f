/*
 * Binds forms_compose_list to a SwipeRefreshLayout root holding a RecyclerView and a ComposeView.
 * The one-argument inflate passes a null parent and does not attach. Both inflate forms end in
 * bind, which fails with a NullPointerException naming the first absent child.
 */
package com.ixretec.ixretec.ui.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout forms_compose_list (the request forms and all-submissions lists). */
public final class ComposeListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView emptyStateView;

  private ComposeListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ComposeView emptyStateView) {
    this.rootView = rootView;
    // Root and refresh layout are one object, which AbstractSubmissionsListFragment returns as its
    // swipeRefreshLayout.
    this.swipeRefreshLayout = rootView;
    this.recyclerView = recyclerView;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but without attaching lets the parent supply layout parameters
    // without the view being added twice.
    View root = inflater.inflate(R.layout.forms_compose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's ID: if
    // recycler is absent, the message names it and empty_state_view is never searched.
    missingId: {
      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.empty_state_view;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // Throws ClassCastException when the root view is not a SwipeRefreshLayout.
      return new ComposeListBinding((SwipeRefreshLayout) rootView, recyclerView, emptyStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
