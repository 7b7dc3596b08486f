/*
 * Binds the content_alarm_help layout's Material button and included app bar. Both inflate
 * overloads build the tree and defer to bind. bind finds action_button first, then app_bar, and
 * wraps app_bar in MaterialAppBarBinding. The first missing id ends the walk with a
 * NullPointerException naming it.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout content_alarm_help. */
public final class ContentAlarmHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The assignment casts the view under action_button to MaterialButton, so a plain Button there
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialAppBarBinding appBar;

  private ContentAlarmHelpBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialAppBarBinding appBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAlarmHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAlarmHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated for the parent's layout params without attaching; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.content_alarm_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAlarmHelpBinding bind(@NonNull View rootView) {
    int id;
    // If action_button is missing, app_bar is never checked, and the exception names
    // action_button.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The app bar's nested bind validates the ids inside the included layout and may throw with
      // one of those ids.
      MaterialAppBarBinding appBar = MaterialAppBarBinding.bind(appBarView);

      // Both lookups succeeded, and the root is cast to LinearLayout.
      return new ContentAlarmHelpBinding((LinearLayout) rootView, actionButton, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
