/*
 * Binds the dialog_issue_edit_assignees layout to typed fields: a RecyclerView item list, a
 * LinearProgressIndicator and a reload MaterialButton under a LinearLayout root. The inflate
 * overloads build the view tree and hand it to bind. bind resolves the children by id in a fixed
 * order and builds the holder only once all three are found. Otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixretec.ixretec.R;

/** View binding of layout dialog_issue_edit_assignees. */
public final class DialogIssueEditAssigneesBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, after the cast to LinearLayout in bind; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton reloadButton;

  private DialogIssueEditAssigneesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList, @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialButton reloadButton) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.progressIndicator = progressIndicator;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIssueEditAssigneesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIssueEditAssigneesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off gives the root layout params suited to that parent.
    // Actual attachment happens only through addView below, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_issue_edit_assignees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIssueEditAssigneesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for failure: each null result breaks out, skipping
    // the constructor. id is reassigned before each search, so after a break it identifies exactly
    // the view that was missing, for example reload_button if the first two were found.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reload_button;
      MaterialButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new DialogIssueEditAssigneesBinding((LinearLayout) rootView, itemList, progressIndicator, reloadButton);
    }
    // getResourceName expands the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
