/*
 * Gives typed access to the drawer layout, whose root is a DrawerLayout. The one-argument inflate
 * delegates to the three-argument form with no parent; that form inflates, optionally attaches,
 * then calls bind. bind takes the root itself as the drawer field and looks up three children. It
 * throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

/**
 * UI Binding class for drawer.xml layout.
 * This class provides type-safe access to UI elements defined in the XML layout.
 */
public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind casts the root to fill both.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FragmentContainerView delegate;

  @NonNull
  public final ComposeView bottomSheet;

  @NonNull
  public final MaterialDrawerSliderView drawerSetBackgroundDrawableResDrawableAttr;

  private DrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull FragmentContainerView delegate, @NonNull ComposeView bottomSheet,
      @NonNull MaterialDrawerSliderView drawerSetBackgroundDrawableResDrawableAttr) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.delegate = delegate;
    this.bottomSheet = bottomSheet;
    this.drawerSetBackgroundDrawableResDrawableAttr = drawerSetBackgroundDrawableResDrawableAttr;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no parent is available to build layout params
   * for the root.
   */
  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind. Attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is used directly because the child lookups search below it and would not return
      // the root itself. A root that is not a DrawerLayout fails here with ClassCastException,
      // before any lookup runs.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.delegate;
      FragmentContainerView delegate = ViewBindings.findChildViewById(rootView, id);
      if (delegate == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ComposeView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The slider is the last required child; if it is absent, id is still this value when the
      // block is left, and the message names it.
      id = R.id.drawer_set_background_drawable_res_drawable_attr;
      MaterialDrawerSliderView drawerSetBackgroundDrawableResDrawableAttr = ViewBindings.findChildViewById(rootView, id);
      if (drawerSetBackgroundDrawableResDrawableAttr == null) {
        break missingId;
      }

      return new DrawerBinding((DrawerLayout) rootView, drawer, delegate, bottomSheet,
          drawerSetBackgroundDrawableResDrawableAttr);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
