/*
 * Binds a form layout rooted in a LinearLayout: an included toolbar app bar, a text input and its
 * layout, a title, a constraint Group, two guidelines, form and footer containers, a submit button
 * and one more text view. bind looks up eleven children in a fixed order inside a labeled block
 * and wraps the include in ToolbarAppBarBinding. It builds the holder only if every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id. Callers
 * inflate the layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormWithGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarAppBarBinding includeUser;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText inputEdit;

  /**
   * A ConstraintLayout Group applies visibility to the views it references. It is still a child
   * view, and it must be present for bind to succeed.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView errorText;

  private FormWithGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarAppBarBinding includeUser, @NonNull TextInputLayout inputLayout,
      @NonNull TextView titleText, @NonNull TextInputEditText inputEdit,
      @NonNull Group detailGroup, @NonNull Guideline startGuideline,
      @NonNull ConstraintLayout formContainer, @NonNull ConstraintLayout footerContainer,
      @NonNull Guideline endGuideline, @NonNull MaterialButton submitButton,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.includeUser = includeUser;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.inputEdit = inputEdit;
    this.detailGroup = detailGroup;
    this.startGuideline = startGuideline;
    this.formContainer = formContainer;
    this.footerContainer = footerContainer;
    this.endGuideline = endGuideline;
    this.submitButton = submitButton;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormWithGroupBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A null from any lookup breaks to the throw after this block. The return inside runs only
    // when all eleven children were found.
    missingId: {
      id = R.id.include_app_bar;
      View includeUser = ViewBindings.findChildViewById(rootView, id);
      if (includeUser == null) {
        break missingId;
      }
      // The nested bind runs before the other lookups, so an error inside the included layout
      // surfaces first.
      ToolbarAppBarBinding binding_includeUser = ToolbarAppBarBinding.bind(includeUser);

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.input_edit;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.detail_group;
      // findChildViewById is generic, so its result is assigned to Group with no explicit cast. A
      // view of another type under this id fails with ClassCastException.
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.form_container;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.footer_container;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup passes, so a root of another type
      // passes the id checks and then throws ClassCastException.
      return new FormWithGroupBinding((LinearLayout) rootView, binding_includeUser, inputLayout,
          titleText, inputEdit, detailGroup, startGuideline, formContainer, footerContainer,
          endGuideline, submitButton, errorText);
    }
    // For example, if detail_group is absent, the first four lookups pass, id is
    // R.id.detail_group, and getResourceName supplies the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
