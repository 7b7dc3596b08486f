/*
 * Binds the progress_form layout: a ConstraintLayout root with six required children, among them a
 * note field, confirm and cancel controls, a message text and a progress bar. inflate creates the
 * view and may attach it. bind finds each child by id in a fixed order and either builds the
 * binding or throws naming the first id missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout progress_form. */
public final class ProgressFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods from it without a cast. Its id is
   * progress_form_binding.
   */
  @NonNull
  public final View ProgressFormBinding;

  /**
   * The cancel control is bound as a TextView while confirm is a MaterialButton, so only
   * confirmButton exposes MaterialButton methods.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputLayout noteInput;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressFormBinding(@NonNull ConstraintLayout rootView, @NonNull View ProgressFormBinding, @NonNull TextView cancelButton, @NonNull MaterialButton confirmButton, @NonNull TextView messageText, @NonNull TextInputLayout noteInput, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ProgressFormBinding = ProgressFormBinding;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.noteInput = noteInput;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the root's layout params without attaching it. With attachToParent true,
    // parent must not be null for the addView.
    View root = inflater.inflate(R.layout.progress_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressFormBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so a break carries the id that returned null to
    // the message below.
    int id;
    missingId: {
      id = R.id.progress_form_binding;
      View ProgressFormBinding = ViewBindings.findChildViewById(rootView, id);
      if (ProgressFormBinding == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.note_input;
      TextInputLayout noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All six children were found. The root itself must be a ConstraintLayout, or the cast
      // throws.
      return new ProgressFormBinding((ConstraintLayout) rootView, ProgressFormBinding, cancelButton, confirmButton, messageText, noteInput, progressBar);
    }
    // getResourceName turns the numeric id into its full name, for example one ending in
    // "id/note_input" when the note field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
