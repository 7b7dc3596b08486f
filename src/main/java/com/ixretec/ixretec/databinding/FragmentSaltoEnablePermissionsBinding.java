/*
 * Inflates or wraps the fragment_salto_enable_permissions layout and holds four required children
 * under a LinearLayout root. They are an included layout under included_panel wrapped by
 * MaterialAppBarBinding, two MaterialButtons under negative_button and positive_button, and a
 * TextView under title_text. bind looks them up in that order, binds the included layout as soon
 * as it is found, and throws a NullPointerException naming the first missing ID.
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
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_salto_enable_permissions. */
public final class FragmentSaltoEnablePermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAppBarBinding includedPanel;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView titleText;

  private FragmentSaltoEnablePermissionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding includedPanel, @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.includedPanel = includedPanel;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaltoEnablePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaltoEnablePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_salto_enable_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaltoEnablePermissionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id at the ID that failed. For example, if included_panel and
    // negative_button are found but positive_button is missing, the message names positive_button
    // and title_text is never looked up.
    missingId: {
      id = R.id.included_panel;
      View includedPanelView = ViewBindings.findChildViewById(rootView, id);
      if (includedPanelView == null) {
        break missingId;
      }
      // The included view is bound right away, so an exception from MaterialAppBarBinding.bind
      // comes before any of the buttons are checked.
      MaterialAppBarBinding includedPanel = MaterialAppBarBinding.bind(includedPanelView);

      id = R.id.negative_button;
      // Both buttons share the MaterialButton type and are told apart only by ID. A view of
      // another class under either ID throws ClassCastException on assignment.
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentSaltoEnablePermissionsBinding((LinearLayout) rootView, includedPanel, negativeButton, positiveButton, titleText);
    }
    // getResourceName gives the failing ID's full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
