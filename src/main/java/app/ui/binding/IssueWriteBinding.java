/*
 * Exposes the issue-writing form's email, name and phone input layouts, its summary line, its
 * error text and its frame container as typed fields. bind is the only factory here and takes a
 * view inflated elsewhere. It finds the six children by id and throws naming the first one
 * missing. On success every field is non-null and getRoot returns the root as a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.IssueWriteSummaryLine;
import com.google.android.material.textfield.TextInputLayout;

public final class IssueWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final IssueWriteSummaryLine summaryLine;

  private IssueWriteBinding(@NonNull LinearLayout root, @NonNull FrameLayout frameContainer,
      @NonNull TextView errorView, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull IssueWriteSummaryLine summaryLine) {
    this.root = root;
    this.frameContainer = frameContainer;
    this.errorView = errorView;
    this.emailLayout = emailLayout;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IssueWriteBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // On failure a break skips the return below, and id then holds the missing child's id for the
    // error message. For instance, a layout lacking only tv_error reports tv_error after the three
    // inputs and the summary line were found.
    missingId: {
      id = R.id.til_email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.summary_line;
      IssueWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The three TextInputLayout arguments are positional, so reordering email, name and phone
      // here would compile but swap the fields. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new IssueWriteBinding((LinearLayout) rootView, frameContainer, errorView, emailLayout,
          nameLayout, phoneLayout, summaryLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
