/*
 * Binds the create_issue layout's multi-step form and the app bar included under step_indicator.
 * Each inflate overload creates the tree and calls bind. bind finds form_layout, then
 * step_indicator, which it wraps with MaterialAppBarBinding.bind. A null lookup ends the walk with
 * a NullPointerException naming the id that failed.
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
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.form.MultiStepFormLayout;

/** View binding of layout create_issue. */
public final class CreateIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to MultiStepFormLayout on assignment, the first version rather than the V2 form used by
   * the booking layout.
   */
  @NonNull
  public final MultiStepFormLayout formLayout;

  /**
   * Despite the field name, this is an app bar binding built from the view under step_indicator.
   */
  @NonNull
  public final MaterialAppBarBinding stepIndicator;

  private CreateIssueBinding(@NonNull LinearLayout rootView, @NonNull MultiStepFormLayout formLayout, @NonNull MaterialAppBarBinding stepIndicator) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.stepIndicator = stepIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.create_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateIssueBinding bind(@NonNull View rootView) {
    int id;
    // form_layout is checked first, so when both ids are missing only form_layout is reported.
    missingId: {
      id = R.id.form_layout;
      MultiStepFormLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.step_indicator;
      View stepIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicatorView == null) {
        break missingId;
      }
      MaterialAppBarBinding stepIndicator = MaterialAppBarBinding.bind(stepIndicatorView);

      // Reached with both views resolved; the root must be a LinearLayout.
      return new CreateIssueBinding((LinearLayout) rootView, formLayout, stepIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
