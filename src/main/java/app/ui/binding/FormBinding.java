/*
 * Gives typed access to the date_time_form layout: two buttons and two text-input containers under
 * a ConstraintLayout root. The one-argument inflate delegates to the three-argument one with no
 * parent. That one inflates, optionally attaches, and calls bind, which finds the four children by
 * id and builds the binding or throws naming the first missing id.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
  /**
   * Holds the TextInputLayout container, as passwordLayout does; the field inside, if any, is
   * reached through it, for example with getEditText().
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  private final ConstraintLayout rootView;

  private FormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button primaryButton, @NonNull final Button secondaryButton,
      @NonNull final TextInputLayout emailLayout,
      @NonNull final TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false here, so the null parent never reaches addView. The root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only when attachToParent is true is parent used for addView, and it must then be non-null.
    View root = inflater.inflate(R.layout.date_time_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // For example, if both buttons are found but email_layout is not, id holds email_layout at the
    // break, the message names it, and password_layout is never searched.
    missingId: {
      // The buttons are bound from primary_button_4 and secondary_button_3.
      id = R.id.primary_button_4;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button_3;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The cast runs after all four lookups. A non-ConstraintLayout root throws
      // ClassCastException.
      return new FormBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          emailLayout, passwordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
