/*
 * Binds the mfa_fragment_recovery_include_user layout, which holds one required Toolbar,
 * toolbar_form. MfaFragmentRecoveryBinding builds it from its include_user view. The inflate
 * overloads build it from a freshly inflated copy of the layout, and both routes end in bind.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout mfa_fragment_recovery_include_user. */
public final class MfaFragmentRecoveryIncludeUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarForm;

  private MfaFragmentRecoveryIncludeUserBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarForm) {
    this.rootView = rootView;
    this.toolbarForm = toolbarForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentRecoveryIncludeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attaching nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentRecoveryIncludeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout's LinearLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.mfa_fragment_recovery_include_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentRecoveryIncludeUserBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the throw after this block can only report toolbar_form.
    missingId: {
      id = R.id.toolbar_form;
      Toolbar toolbarForm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new MfaFragmentRecoveryIncludeUserBinding((LinearLayout) rootView, toolbarForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
