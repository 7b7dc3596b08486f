/*
 * Wraps the salto_fragment_login_header layout. Its root must be a LinearLayout that holds a
 * MaterialToolbar with id toolbar_form. Both inflate overloads build the view tree and pass it to
 * bind, which looks up the toolbar and either throws or returns a binding holding the root and the
 * toolbar.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;

/** View binding of layout salto_fragment_login_header. */
public final class SaltoFragmentLoginHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarForm;

  private SaltoFragmentLoginHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbarForm) {
    this.rootView = rootView;
    this.toolbarForm = toolbarForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaltoFragmentLoginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaltoFragmentLoginHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent
    // without adding the view; the add below happens only on request, and attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.salto_fragment_login_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaltoFragmentLoginHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last identifier looked up, so after the break the message names the missing
    // view, in the form package:id/toolbar_form.
    missingId: {
      id = R.id.toolbar_form;
      MaterialToolbar toolbarForm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new SaltoFragmentLoginHeaderBinding((LinearLayout) rootView, toolbarForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
