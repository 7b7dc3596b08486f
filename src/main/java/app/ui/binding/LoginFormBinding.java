/*
 * Binds the login_form layout: two buttons, two TextInputLayout fields and a message TextView
 * under a ConstraintLayout root. inflate builds the layout, attaches it to parent only on request,
 * and hands it to bind. bind looks up the five IDs in a fixed order and builds the instance only
 * if all are present; otherwise it throws a NullPointerException that names the first missing ID.
 * The second button's ID is secondButton, unlike the snake_case IDs around it, and that is the
 * name an error will show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextInputLayout passwordInput;

  private LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull TextInputLayout emailInput, @NonNull TextView messageText,
      @NonNull Button secondButton, @NonNull TextInputLayout passwordInput) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.emailInput = emailInput;
    this.messageText = messageText;
    this.secondButton = secondButton;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view; the explicit addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Carries the ID of the failing lookup out of the labeled block.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent: btn_first is
      // checked first, so it is named even if others are missing too.
      id = R.id.btn_first;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-ID error.
      return new LoginFormBinding((ConstraintLayout) rootView, firstButton, emailInput, messageText,
          secondButton, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
