/*
 * Binds the create_message layout: a MultiStepFormLayout and an included bar with its own binding
 * class. Either inflate overload builds the tree and calls bind. bind checks form_layout, then
 * included_bar, and hands the included view to CreateMessageIncludedBarBinding.bind. That nested
 * call adds the requirement for a toolbar_form child inside the bar. A missing id at either level
 * ends in a NullPointerException naming it.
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
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.form.MultiStepFormLayout;

/** View binding of layout create_message. */
public final class CreateMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStepFormLayout formLayout;

  /**
   * Binding for the included bar, giving access to its toolbar through this object.
   */
  @NonNull
  public final CreateMessageIncludedBarBinding includedBar;

  private CreateMessageBinding(@NonNull LinearLayout rootView, @NonNull MultiStepFormLayout formLayout, @NonNull CreateMessageIncludedBarBinding includedBar) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params, and attaching happens only through addView.
    View root = inflater.inflate(R.layout.create_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the failure, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.form_layout;
      MultiStepFormLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.included_bar;
      View includedBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBarView == null) {
        break missingId;
      }
      // Throws with toolbar_form's name if the included bar lacks it, or ClassCastException if the
      // bar's root is not a LinearLayout.
      CreateMessageIncludedBarBinding includedBar = CreateMessageIncludedBarBinding.bind(includedBarView);

      // The root cast assumes create_message has a LinearLayout at its top.
      return new CreateMessageBinding((LinearLayout) rootView, formLayout, includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
