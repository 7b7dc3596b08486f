/*
 * Holds typed references into the channels_screen layout: a CoordinatorLayout root with an app
 * bar, a toolbar, a channel slider, a compose host, a swipe-refresh view, a recycler list, two
 * action buttons and a placeholder. inflate creates the tree and passes it to bind. bind looks up
 * nine children in a fixed order, stops at the first missing one and throws with its resource
 * name; otherwise it casts the root and builds the binding. coordinator and the private rootView
 * end up as the same CoordinatorLayout instance.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.channels.ChannelSlider;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ChannelsScreenBinding implements ViewBinding {
  /**
   * Bound from the id header.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ChannelSlider channelSlider;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ExtendedFloatingActionButton extendedFab;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final View placeholder;

  /**
   * Not a looked-up child: bind stores the cast root here, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Bound from recycler_view_2, while ProfileHeaderBinding uses recycler_view, a different id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the id refresh_layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  private final CoordinatorLayout rootView;

  private ChannelsScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final ChannelSlider channelSlider,
      @NonNull final ComposeView composeView,
      @NonNull final ExtendedFloatingActionButton extendedFab,
      @NonNull final FloatingActionButton fab, @NonNull final View placeholder,
      @NonNull final CoordinatorLayout coordinator, @NonNull final RecyclerView recyclerView,
      @NonNull final SwipeRefreshLayout swipeRefresh, @NonNull final MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.channelSlider = channelSlider;
    this.composeView = composeView;
    this.extendedFab = extendedFab;
    this.fab = fab;
    this.placeholder = placeholder;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it. The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channels_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsScreenBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // Lookups run in declaration order. If fab is missing, the five lookups before it succeed, id
    // is set to fab, and the null check breaks out, so the exception names fab and the later ids
    // are never searched.
    missingId: {
      id = R.id.header;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.channel_slider;
      ChannelSlider channelSlider = ViewBindings.findChildViewById(rootView, id);
      if (channelSlider == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.extended_fab;
      ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, id);
      if (extendedFab == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // This cast leaves id unchanged. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after placeholder is found and before recycler_view_2 is
      // searched.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.recycler_view_2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ChannelsScreenBinding((CoordinatorLayout) rootView, appBar, channelSlider,
          composeView, extendedFab, fab, placeholder, coordinator, recyclerView, swipeRefresh,
          toolbar);
    }
    // The message carries the package:type/name form of the failing id, for example ending in
    // id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
