/*
 * Binds the fragment_nested_reply_filter_layout layout, which has one required TextView under
 * edit_text_reply inside a LinearLayout root. Both inflate overloads end in bind. bind throws a
 * NullPointerException naming edit_text_reply if that view is absent.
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
import com.ixretec.ixretec.R;

/** View binding of layout fragment_nested_reply_filter_layout. */
public final class FragmentNestedReplyFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editTextReply;

  private FragmentNestedReplyFilterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView editTextReply) {
    this.rootView = rootView;
    this.editTextReply = editTextReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedReplyFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedReplyFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nested_reply_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedReplyFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text_reply;
      // The view must be a TextView or a subclass such as EditText; any other type throws
      // ClassCastException on this assignment.
      TextView editTextReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextReply == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentNestedReplyFilterLayoutBinding((LinearLayout) rootView, editTextReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
