/*
 * Binds the dialog_full_screen_wrapper layout to typed fields: a LinearLayout root with an app
 * bar, a toolbar and a FrameLayout content slot. Both inflate overloads end in bind, and bind can
 * also be called on a root that already exists. bind resolves each child by id and returns a
 * holder whose fields never change afterwards. If any of the three children is absent, bind throws
 * instead of returning.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;

/** View binding of layout dialog_full_screen_wrapper. */
public final class DialogFullScreenWrapperBinding implements ViewBinding {
  /**
   * The view passed to bind is cast to LinearLayout and stored here for getRoot, so bind fails
   * with ClassCastException if that view is some other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout fullScreenDialogContent;

  @NonNull
  public final MaterialToolbar toolbar;

  private DialogFullScreenWrapperBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull FrameLayout fullScreenDialogContent, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fullScreenDialogContent = fullScreenDialogContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view. The view is only added by addView when attachToParent is true, and then parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_full_screen_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenWrapperBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first child not found.
    // Children are checked in the order app_bar, full_screen_dialog_content, toolbar, and only the
    // first absent one is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.full_screen_dialog_content;
      FrameLayout fullScreenDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenDialogContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogFullScreenWrapperBinding((LinearLayout) rootView, appBar, fullScreenDialogContent, toolbar);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
