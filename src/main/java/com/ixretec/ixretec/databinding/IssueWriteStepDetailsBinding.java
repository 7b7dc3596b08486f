/*
 * Binds the views of an issue-details step into final fields, including text fields, a RadioGroup
 * and a FrameLayout. Its single inflate takes a parent and an attach flag and hands the root to
 * bind. bind resolves five ids in field order and throws at the first absent one.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.IssueWriteSummaryLine;

/** View binding of layout issue_write_step_details. */
public final class IssueWriteStepDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IssueWriteSummaryLine summaryLine;

  /**
   * The id for this field is camelCase, R.id.descriptionView, unlike the snake_case ids of the
   * other fields.
   */
  @NonNull
  public final TextInputLayout descriptionView;

  @NonNull
  public final RadioGroup locationTypeGroup;

  @NonNull
  public final TextInputLayout locationNameLayout;

  /**
   * A FrameLayout kept by reference; bind only locates it and adds no children.
   */
  @NonNull
  public final FrameLayout issueDetailsFiles;

  private IssueWriteStepDetailsBinding(@NonNull LinearLayout rootView, @NonNull IssueWriteSummaryLine summaryLine, @NonNull TextInputLayout descriptionView, @NonNull RadioGroup locationTypeGroup, @NonNull TextInputLayout locationNameLayout, @NonNull FrameLayout issueDetailsFiles) {
    this.rootView = rootView;
    this.summaryLine = summaryLine;
    this.descriptionView = descriptionView;
    this.locationTypeGroup = locationTypeGroup;
    this.locationNameLayout = locationNameLayout;
    this.issueDetailsFiles = issueDetailsFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueWriteStepDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.issue_write_step_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueWriteStepDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // summary_line is checked first here, whereas the contact step checks it last. Each binding
      // reports the first missing id in its own order.
      id = R.id.summary_line;
      IssueWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      // A missing view here yields a message ending in id/descriptionView.
      id = R.id.descriptionView;
      TextInputLayout descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.location_type_group;
      RadioGroup locationTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationTypeGroup == null) {
        break missingId;
      }

      id = R.id.location_name_layout;
      TextInputLayout locationNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationNameLayout == null) {
        break missingId;
      }

      id = R.id.issue_details_files;
      FrameLayout issueDetailsFiles = ViewBindings.findChildViewById(rootView, id);
      if (issueDetailsFiles == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to LinearLayout, which throws ClassCastException
      // for any other root type.
      return new IssueWriteStepDetailsBinding((LinearLayout) rootView, summaryLine, descriptionView, locationTypeGroup, locationNameLayout, issueDetailsFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
