/*
 * Binds the submissions-tab layout to typed fields. inflate inflates forms_submissions_list
 * without attaching it, adds it to the parent only when asked, and hands the root to bind. bind
 * looks up five required children in a fixed order and stops at the first one missing. The root
 * itself serves as both rootView and swipeRefreshLayout, so the layout's top view must be a
 * SwipeRefreshLayout.
 */
package com.ixretec.ixretec.ui.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout forms_submissions_list (the my/manage submissions tabs). */
public final class BannerListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View submissionsInputGroup;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final Button actionButton;

  private BannerListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View submissionsInputGroup, @NonNull RecyclerView recycler, @NonNull RecyclerView historyRecycler, @NonNull ComposeView emptyStateView, @NonNull Button actionButton) {
    this.rootView = rootView;
    // The same SwipeRefreshLayout object is exposed twice: as the root, and as the refresh layout
    // the fragment sets spinning.
    this.swipeRefreshLayout = rootView;
    this.submissionsInputGroup = submissionsInputGroup;
    this.recycler = recycler;
    this.historyRecycler = historyRecycler;
    this.emptyStateView = emptyStateView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forms_submissions_list, parent, false);
    if (attachToParent) {
      // The view was inflated against parent but detached, so parent supplies its layout
      // parameters without adding it; it is added here only when requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves the labelled block,
    // id still names the absent view and the exception message can report its resource name.
    missingId: {
      id = R.id.submissions_input_group;
      View submissionsInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (submissionsInputGroup == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }
      id = R.id.empty_state_view;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a SwipeRefreshLayout.
      return new BannerListBinding((SwipeRefreshLayout) rootView, submissionsInputGroup, recycler, historyRecycler, emptyStateView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
