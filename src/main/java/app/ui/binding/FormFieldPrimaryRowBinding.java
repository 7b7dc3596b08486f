/*
 * Binds the form_field_primary_row layout: a description input view and two text input layouts,
 * editTextMessagContent and editTextMessagTitle, under a LinearLayout root. FormFieldBinding binds
 * it from its primary_row child. bind looks up description_input, edit_text_messag_content and
 * edit_text_messag_title in that order. It throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding;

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

/** View binding of layout form_field_primary_row. */
public final class FormFieldPrimaryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * descriptionInput is typed as plain View, so any view class is accepted for it. The other two
   * must be TextInputLayout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final View descriptionInput;

  @NonNull
  public final TextInputLayout editTextMessagContent;

  @NonNull
  public final TextInputLayout editTextMessagTitle;

  private FormFieldPrimaryRowBinding(@NonNull LinearLayout rootView, @NonNull View descriptionInput, @NonNull TextInputLayout editTextMessagContent, @NonNull TextInputLayout editTextMessagTitle) {
    this.rootView = rootView;
    this.descriptionInput = descriptionInput;
    this.editTextMessagContent = editTextMessagContent;
    this.editTextMessagTitle = editTextMessagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldPrimaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldPrimaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_field_primary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldPrimaryRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. With both description_input and
      // edit_text_messag_title missing, only description_input is named.
      id = R.id.description_input;
      View descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.edit_text_messag_content;
      TextInputLayout editTextMessagContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagContent == null) {
        break missingId;
      }

      id = R.id.edit_text_messag_title;
      TextInputLayout editTextMessagTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagTitle == null) {
        break missingId;
      }

      // All three lookups succeeded here, so every field of the returned binding is non-null.
      return new FormFieldPrimaryRowBinding((LinearLayout) rootView, descriptionInput, editTextMessagContent, editTextMessagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
