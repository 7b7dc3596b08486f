/*
 * Binds the dialog_issue_add_file layout, a LinearLayout holding a message TextView, a ProgressBar
 * and a retry MaterialButton, to typed fields. inflate creates the layout, optionally attaches it,
 * then delegates to bind. bind looks up every child by id and either returns a fully populated
 * holder or throws naming the first id it could not find.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout dialog_issue_add_file. */
public final class DialogIssueAddFileBinding implements ViewBinding {
  /**
   * Root of the layout as handed to bind; bind casts it to LinearLayout, so any other root type
   * ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryButton;

  private DialogIssueAddFileBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull ProgressBar progressBar, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIssueAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIssueAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the explicit addView below does the
    // attaching, and with attachToParent true a null parent makes it throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_issue_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIssueAddFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run message_text, progress_bar, retry_button in that order, and id always holds the
    // id being searched. A null result breaks straight to the throw, so if both progress_bar and
    // retry_button are absent, only progress_bar is named.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new DialogIssueAddFileBinding((LinearLayout) rootView, messageText, progressBar, retryButton);
    }
    // The numeric id becomes a readable resource name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
