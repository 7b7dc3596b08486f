/*
 * Binds the alarm_fragment_home layout's action text, AlarmButtonCountDownView and included
 * toolbar. bind searches action_button, count_down_button and toolbar in that order, building a
 * nested MaterialAppBarBinding for the last, and throws naming the first id not found.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.alarm.AlarmButtonCountDownView;

/** View binding of layout alarm_fragment_home. */
public final class AlarmFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final AlarmButtonCountDownView countDownButton;

  /**
   * Nested binding for the included toolbar layout rather than a View.
   */
  @NonNull
  public final MaterialAppBarBinding toolbar;

  private AlarmFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton, @NonNull AlarmButtonCountDownView countDownButton, @NonNull MaterialAppBarBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.countDownButton = countDownButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. When attachToParent is true, the addView below attaches the root, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.alarm_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first failure. If only toolbar is
    // missing, two lookups succeed and the message names toolbar.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.count_down_button;
      AlarmButtonCountDownView countDownButton = ViewBindings.findChildViewById(rootView, id);
      if (countDownButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Unlike the other fields, the toolbar is wrapped by a second binding after its root view is
      // found.
      MaterialAppBarBinding toolbar = MaterialAppBarBinding.bind(toolbarView);

      return new AlarmFragmentHomeBinding((LinearLayout) rootView, actionButton, countDownButton, toolbar);
    }
    // Runs only after a break and converts the stored id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
