/*
 * Binds the mfa_fragment_recovery layout: a code input, a form group, a submit button, a loading
 * overlay, and an included user block held as MfaFragmentRecoveryIncludeUserBinding. Both inflate
 * overloads hand the inflated root to bind. bind checks five ids in order and throws
 * NullPointerException naming the first one that is absent. The binding holds no other state; its
 * final fields are filled once from one view tree.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout mfa_fragment_recovery. */
public final class MfaFragmentRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout codeInput;

  /**
   * Typed only as View, so code using it needs a cast for anything beyond View members.
   */
  @NonNull
  public final View formGroup;

  @NonNull
  public final MfaFragmentRecoveryIncludeUserBinding includeUser;

  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final MaterialButton submitButton;

  private MfaFragmentRecoveryBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout codeInput, @NonNull View formGroup, @NonNull MfaFragmentRecoveryIncludeUserBinding includeUser, @NonNull View loadingOverlay, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.formGroup = formGroup;
    this.includeUser = includeUser;
    this.loadingOverlay = loadingOverlay;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so that inflate returns the layout root itself;
    // attachment is handled separately below.
    View root = inflater.inflate(R.layout.mfa_fragment_recovery, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentRecoveryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw, with id still set to the failed
    // lookup.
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

      id = R.id.include_user;
      View includeUserView = ViewBindings.findChildViewById(rootView, id);
      if (includeUserView == null) {
        break missingId;
      }
      // If the include is found but lacks toolbar_form, the nested bind throws and names
      // toolbar_form instead of include_user.
      MfaFragmentRecoveryIncludeUserBinding includeUser = MfaFragmentRecoveryIncludeUserBinding.bind(includeUserView);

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

      return new MfaFragmentRecoveryBinding((LinearLayout) rootView, codeInput, formGroup, includeUser, loadingOverlay, submitButton);
    }
    // For example, when both form_group and submit_button are missing, the form_group check runs
    // first, so only form_group is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
