/*
 * Binds the three TextInputLayout fields of the credentials_form layout beneath a LinearLayout
 * root. inflate builds the layout, optionally adds it to parent, and passes it to bind. bind
 * checks the IDs email_input, password_input and time in that order and throws a
 * NullPointerException naming the first one not found.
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

import com.ixretec.ixretec.R;
import com.google.android.material.textfield.TextInputLayout;

public final class CredentialsFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from the email_input ID, so a missing-view error for this field names email_input.
   */
  @NonNull
  public final TextInputLayout usernameInput;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextInputLayout time;

  private CredentialsFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout usernameInput, @NonNull TextInputLayout passwordInput,
      @NonNull TextInputLayout time) {
    // Private: only bind calls this, after all three lookups have returned non-null views.
    this.rootView = rootView;
    this.time = time;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CredentialsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credentials_form, parent, false);
    // parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredentialsFormBinding bind(@NonNull View rootView) {
    // Keeps the last ID attempted, so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.email_input;
      TextInputLayout usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.time;
      TextInputLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all
      // lookups succeed.
      return new CredentialsFormBinding((LinearLayout) rootView, usernameInput, passwordInput, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
