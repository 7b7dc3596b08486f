/*
 * Holds typed references to the views of a form whose root is a LinearLayout: an included toolbar
 * app bar, a text input and its layout, title and subtitle texts, two guidelines, form and footer
 * containers, submit and cancel buttons, and error and helper texts. bind finds each child by id
 * in a fixed order inside a labeled block. On the first one missing, it throws a
 * NullPointerException carrying that id's resource name. There is no inflate method, so callers
 * inflate the layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the child with id include_app_bar and wrapped by ToolbarAppBarBinding.bind.
   * Renaming this field does not change which view is found.
   */
  @NonNull
  public final ToolbarAppBarBinding includeUser;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputEditText inputEdit;

  /**
   * To findChildViewById a Guideline is an ordinary child view, so a missing guideline fails bind
   * just as a missing button would.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView helperText;

  private EditFormBinding(@NonNull LinearLayout rootView, @NonNull ToolbarAppBarBinding includeUser,
      @NonNull TextInputLayout inputLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextInputEditText inputEdit,
      @NonNull Guideline startGuideline, @NonNull ConstraintLayout formContainer,
      @NonNull ConstraintLayout footerContainer, @NonNull MaterialButton submitButton,
      @NonNull Guideline endGuideline, @NonNull MaterialButton cancelButton,
      @NonNull TextView errorText, @NonNull TextView helperText) {
    this.rootView = rootView;
    this.includeUser = includeUser;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputEdit = inputEdit;
    this.startGuideline = startGuideline;
    this.formContainer = formContainer;
    this.footerContainer = footerContainer;
    this.submitButton = submitButton;
    this.endGuideline = endGuideline;
    this.cancelButton = cancelButton;
    this.errorText = errorText;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Thirteen lookups run in this order. The first that returns null breaks out and skips all
    // later ones, so at most one missing id is reported per call.
    missingId: {
      id = R.id.include_app_bar;
      View includeUser = ViewBindings.findChildViewById(rootView, id);
      if (includeUser == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an error from inside the included
      // layout surfaces first.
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

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.input_edit;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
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

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The R.id fields keep the layout's own spelling, so these two ids are errorText and
      // helperText as written.
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass. A root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new EditFormBinding((LinearLayout) rootView, binding_includeUser, inputLayout,
          titleText, subtitleText, inputEdit, startGuideline, formContainer, footerContainer,
          submitButton, endGuideline, cancelButton, errorText, helperText);
    }
    // id still holds the value set just before the failed lookup. For example, if cancel_button is
    // absent, the first ten lookups pass, id is R.id.cancel_button, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
