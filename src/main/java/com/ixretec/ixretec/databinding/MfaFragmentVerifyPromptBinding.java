/*
 * Binds the mfa_fragment_verify_prompt layout. It exposes a code input, a label, a form group, a
 * loading overlay, secondary and tertiary buttons, a switch_environment view, and a header. The
 * header is wrapped as a ToolbarAppBarBinding built from the view found under the header id.
 * inflate always ends in bind, which checks the eight ids in alphabetical order, stops at the
 * first missing one and throws NullPointerException naming it. Only when all eight are found does
 * bind cast the root to LinearLayout and build the instance.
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
import app.ui.binding.ToolbarAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout mfa_fragment_verify_prompt. */
public final class MfaFragmentVerifyPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout codeInput;

  @NonNull
  public final View formGroup;

  /**
   * Nested binding for the header include; its own views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final ToolbarAppBarBinding header;

  @NonNull
  public final TextView label;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Held as a plain View, so any widget-specific calls need a cast.
   */
  @NonNull
  public final View switchEnvironment;

  @NonNull
  public final MaterialButton tertiaryButton;

  private MfaFragmentVerifyPromptBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout codeInput, @NonNull View formGroup, @NonNull ToolbarAppBarBinding header, @NonNull TextView label, @NonNull View loadingOverlay, @NonNull MaterialButton secondaryButton, @NonNull View switchEnvironment, @NonNull MaterialButton tertiaryButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.formGroup = formGroup;
    this.header = header;
    this.label = label;
    this.loadingOverlay = loadingOverlay;
    this.secondaryButton = secondaryButton;
    this.switchEnvironment = switchEnvironment;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the returned View is the layout root. A caller's attach
    // request is honoured by the addView just after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mfa_fragment_verify_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding bind(@NonNull View rootView) {
    // Set before every lookup so that the failure path reports whichever id broke out.
    int id;
    missingId: {
      id = R.id.code_input;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.form_group;
      View formGroup = ViewBindings.findChildViewById(rootView, id);
      if (formGroup == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs before the label lookup, so if the header's own bind throws, that exception surfaces
      // before any later id is checked.
      ToolbarAppBarBinding header = ToolbarAppBarBinding.bind(headerView);

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.switch_environment;
      View switchEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironment == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      return new MfaFragmentVerifyPromptBinding((LinearLayout) rootView, codeInput, formGroup, header, label, loadingOverlay, secondaryButton, switchEnvironment, tertiaryButton);
    }
    // For example, with label and tertiary_button both absent, the label check breaks first and
    // the message names label only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
