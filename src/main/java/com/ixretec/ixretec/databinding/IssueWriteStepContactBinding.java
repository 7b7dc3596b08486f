/*
 * Holds the views of a contact step: three TextInputLayout fields for first name, last name and
 * phone, plus an IssueWriteSummaryLine. inflate builds the tree, and bind resolves the four ids in
 * order. bind throws with the name of the first id that is missing.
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
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.IssueWriteSummaryLine;

/** View binding of layout issue_write_step_contact. */
public final class IssueWriteStepContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields hold TextInputLayout wrappers, not the edit texts inside them.
   */
  @NonNull
  public final TextInputLayout issueReporterFirstName;

  @NonNull
  public final TextInputLayout issueReporterLastName;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * A custom view of type IssueWriteSummaryLine, found under summary_line like the other children.
   */
  @NonNull
  public final IssueWriteSummaryLine summaryLine;

  private IssueWriteStepContactBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout issueReporterFirstName, @NonNull TextInputLayout issueReporterLastName, @NonNull TextInputLayout phoneLayout, @NonNull IssueWriteSummaryLine summaryLine) {
    this.rootView = rootView;
    this.issueReporterFirstName = issueReporterFirstName;
    this.issueReporterLastName = issueReporterLastName;
    this.phoneLayout = phoneLayout;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueWriteStepContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueWriteStepContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root can take parent's layout parameters. addView after inflation
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.issue_write_step_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueWriteStepContactBinding bind(@NonNull View rootView) {
    int id;
    // The name fields are checked before phone_layout and summary_line. With several ids missing,
    // the earliest in this order is the one reported.
    missingId: {
      id = R.id.issue_reporter_first_name;
      TextInputLayout issueReporterFirstName = ViewBindings.findChildViewById(rootView, id);
      if (issueReporterFirstName == null) {
        break missingId;
      }

      id = R.id.issue_reporter_last_name;
      TextInputLayout issueReporterLastName = ViewBindings.findChildViewById(rootView, id);
      if (issueReporterLastName == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.summary_line;
      IssueWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      return new IssueWriteStepContactBinding((LinearLayout) rootView, issueReporterFirstName, issueReporterLastName, phoneLayout, summaryLine);
    }
    // Reached only via break. A layout without phone_layout, for example, yields a message ending
    // in id/phone_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
