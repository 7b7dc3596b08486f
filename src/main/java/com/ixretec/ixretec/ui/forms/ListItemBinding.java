/*
 * Binds one row of the submissions list: a LinearLayout root holding four TextViews, looked up in
 * bind in the order title, date, prefix number, approval state. inflate inflates the row detached
 * and adds it only when attachToParent is true. It then goes through bind, so a row missing any of
 * the four views fails at once with a NullPointerException naming that ID.
 */
package com.ixretec.ixretec.ui.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout forms_submission_list_item (a row of the user's own submissions). */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView prefixNumber;

  @NonNull
  public final TextView approvalState;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView dateText, @NonNull TextView prefixNumber, @NonNull TextView approvalState) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.prefixNumber = prefixNumber;
    this.approvalState = approvalState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but detached gives the row layout parameters from parent; with a
    // RecyclerView parent, attachToParent must be false, since RecyclerView adds its rows itself.
    View root = inflater.inflate(R.layout.forms_submission_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the absent view, such as
    // R.id.prefix_number when only that one is missing.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.prefix_number;
      TextView prefixNumber = ViewBindings.findChildViewById(rootView, id);
      if (prefixNumber == null) {
        break missingId;
      }
      id = R.id.approval_state;
      TextView approvalState = ViewBindings.findChildViewById(rootView, id);
      if (approvalState == null) {
        break missingId;
      }
      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ListItemBinding((LinearLayout) rootView, titleText, dateText, prefixNumber, approvalState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
