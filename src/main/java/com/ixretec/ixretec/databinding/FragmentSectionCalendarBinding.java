/*
 * Wraps a layout made of an included app bar and a ComposeView. inflate creates the tree, and bind
 * resolves both views by id into final fields. bind stops at the first missing id and throws an
 * exception that names it.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_section_calendar. */
public final class FragmentSectionCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAppBarBinding appBar;

  /**
   * Host view for Compose UI; bind fails unless the layout has a ComposeView under compose_view.
   */
  @NonNull
  public final ComposeView composeView;

  private FragmentSectionCalendarBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding appBar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent's layout parameters without
    // being added. addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_section_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is looked up and bound first, so when both ids are missing the error names
      // app_bar, not compose_view.
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The included app bar's root is passed to its own binding class, which resolves the views
      // inside it.
      MaterialAppBarBinding appBar = MaterialAppBarBinding.bind(appBarView);

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentSectionCalendarBinding((LinearLayout) rootView, appBar, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
