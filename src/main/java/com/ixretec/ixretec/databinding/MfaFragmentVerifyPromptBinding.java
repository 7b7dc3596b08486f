package com.ixretec.ixretec.databinding;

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

/** View binding of layout mfa_fragment_verify_prompt. */
public final class MfaFragmentVerifyPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout codeInput;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final View switchEnvironment;

  private MfaFragmentVerifyPromptBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout codeInput, @NonNull View loadingOverlay, @NonNull View switchEnvironment) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.loadingOverlay = loadingOverlay;
    this.switchEnvironment = switchEnvironment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mfa_fragment_verify_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentVerifyPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code_input;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.switch_environment;
      View switchEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironment == null) {
        break missingId;
      }

      return new MfaFragmentVerifyPromptBinding((LinearLayout) rootView, codeInput, loadingOverlay, switchEnvironment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
