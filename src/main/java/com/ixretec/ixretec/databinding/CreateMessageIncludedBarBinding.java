/*
 * Binds the create_message_included_bar layout and its required toolbar_form Toolbar. Besides the
 * inflate overloads, CreateMessageBinding reaches it by passing its included_bar view to bind.
 * That view then becomes this object's root and must be a LinearLayout.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout create_message_included_bar. */
public final class CreateMessageIncludedBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the AppCompat Toolbar, so the view under toolbar_form must be that class or a
   * subclass of it.
   */
  @NonNull
  public final Toolbar toolbarForm;

  private CreateMessageIncludedBarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarForm) {
    this.rootView = rootView;
    this.toolbarForm = toolbarForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMessageIncludedBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateMessageIncludedBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; the root is attached below when requested.
    View root = inflater.inflate(R.layout.create_message_included_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMessageIncludedBarBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is toolbar_form, so any break reports that id.
    missingId: {
      id = R.id.toolbar_form;
      Toolbar toolbarForm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForm == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new CreateMessageIncludedBarBinding((LinearLayout) rootView, toolbarForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
