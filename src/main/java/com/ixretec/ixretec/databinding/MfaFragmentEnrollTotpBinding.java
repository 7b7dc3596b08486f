/*
 * Gives typed, final references to the views of the mfa_fragment_enroll_totp layout: two buttons,
 * a code input, title and subtitle text, a loading overlay and an included user block. Both
 * inflate overloads end in bind. bind walks the required ids in a fixed order and either builds
 * the binding or throws on the first id it cannot find. The included block is wrapped in its own
 * MfaFragmentEnrollTotpIncludeUserBinding, so its toolbar is reached through includeUser rather
 * than through a field here. Every field is set once in the private constructor, so an instance
 * stays tied to the one view tree it was bound from.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout mfa_fragment_enroll_totp. */
public final class MfaFragmentEnrollTotpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout only after every lookup
   * succeeds, so a root of another type fails with ClassCastException rather than with the
   * missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputLayout codeInput;

  @NonNull
  public final MfaFragmentEnrollTotpIncludeUserBinding includeUser;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private MfaFragmentEnrollTotpBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull TextInputLayout codeInput, @NonNull MfaFragmentEnrollTotpIncludeUserBinding includeUser, @NonNull View loadingOverlay, @NonNull MaterialButton submitButton, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.codeInput = codeInput;
    this.includeUser = includeUser;
    this.loadingOverlay = loadingOverlay;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentEnrollTotpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root's layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentEnrollTotpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned View is the layout root and not
    // the parent; attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.mfa_fragment_enroll_totp, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentEnrollTotpBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after any break it still holds the id that failed and the
    // message below can name it.
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.include_user;
      View includeUserView = ViewBindings.findChildViewById(rootView, id);
      if (includeUserView == null) {
        break missingId;
      }
      // Resolves the include's own toolbar_form; if that child is absent, the exception names
      // toolbar_form, not include_user.
      MfaFragmentEnrollTotpIncludeUserBinding includeUser = MfaFragmentEnrollTotpIncludeUserBinding.bind(includeUserView);

      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MfaFragmentEnrollTotpBinding((LinearLayout) rootView, cancelButton, codeInput, includeUser, loadingOverlay, submitButton, subtitleText, titleText);
    }
    // For example, a layout lacking submit_button breaks out with id equal to R.id.submit_button,
    // and getResourceName turns that into a package:id/submit_button string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
