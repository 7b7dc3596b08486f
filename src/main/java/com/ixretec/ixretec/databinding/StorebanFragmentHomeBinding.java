/*
 * Binds storeban_fragment_home. The root is a LinearLayout holding a FrameLayout under id
 * chip_group, a RecyclerView, an AppCompat SearchView, a SwipeRefreshLayout and a toolbar include
 * wrapped in MaterialAppBarBinding. inflate delegates to bind, which checks the ids in a fixed
 * order and throws NullPointerException naming the first one absent.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout storeban_fragment_home. */
public final class StorebanFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view with id chip_group must be a FrameLayout or a subclass; any
   * other class fails with ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout chipGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx.appcompat SearchView, so a layout using the platform
   * android.widget.SearchView would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds the MaterialAppBarBinding built from the view with id toolbar, not the toolbar view
   * itself.
   */
  @NonNull
  public final MaterialAppBarBinding toolbar;

  private StorebanFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout chipGroup, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialAppBarBinding toolbar) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorebanFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorebanFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.storeban_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorebanFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if chip_group and search_view are both absent, only chip_group is named.
      id = R.id.chip_group;
      FrameLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // Found independently of recycler_view, so bind does not verify that the list is nested
      // inside the refresh layout.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The include is wrapped only after the four plain lookups passed, so any failure inside
      // MaterialAppBarBinding.bind comes last.
      MaterialAppBarBinding toolbar = MaterialAppBarBinding.bind(toolbarView);

      return new StorebanFragmentHomeBinding((LinearLayout) rootView, chipGroup, recyclerView, searchView, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
