/*
 * Binds a LinearLayout root to text input layouts. bind requires name, email and phone, checking
 * name_layout, email_layout and phone_layout in that order and throwing a NullPointerException
 * that names the first one missing. Only after all three are found does the constructor run; it
 * then fills three more fields by looking them up from the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FormFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  /** The issue form's where, date and time fields, looked up in the same root. */
  @NonNull
  public final TextInputLayout editTextMessagWhere;

  /**
   * Like the other two fields filled in the constructor, this one is not part of bind's missing-id
   * check, so no exception from bind names its id.
   */
  @NonNull
  public final TextInputLayout editTextMessagDate;

  @NonNull
  public final TextInputLayout editTextMessagTime;

  private FormFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout phoneLayout) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    // These three lookups happen here rather than in bind. They run only after bind's three checks
    // have passed, and they sit outside bind's missing-id exception.
    this.editTextMessagWhere = ViewBindings.findChildViewById(rootView, R.id.edit_text_messag_where);
    this.editTextMessagDate = ViewBindings.findChildViewById(rootView, R.id.edit_text_messag_date);
    this.editTextMessagTime = ViewBindings.findChildViewById(rootView, R.id.edit_text_messag_time);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout before the constructor's own lookups run, so a wrong root
      // type fails here first.
      return new FormFieldsBinding((LinearLayout) rootView, nameLayout, emailLayout, phoneLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
