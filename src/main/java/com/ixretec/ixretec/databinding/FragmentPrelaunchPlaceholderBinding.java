/*
 * Inflates or wraps the fragment_prelaunch_placeholder layout and holds five required children
 * under a LinearLayout root. They are a MaterialButton under back_button, an ImageView under icon,
 * an included layout under included_row wrapped by MaterialAppBarBinding, and TextViews under
 * subtitle and title. bind looks them up in that order and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout fragment_prelaunch_placeholder. */
public final class FragmentPrelaunchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialAppBarBinding includedRow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentPrelaunchPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton backButton, @NonNull ImageView icon, @NonNull MaterialAppBarBinding includedRow, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.icon = icon;
    this.includedRow = includedRow;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand. attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_prelaunch_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id at the ID just tried. For example, if back_button is found
    // but icon is not, the message names icon and included_row is never bound.
    missingId: {
      id = R.id.back_button;
      // The view under back_button must be a MaterialButton or a subclass, otherwise this
      // assignment throws ClassCastException.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.included_row;
      View includedRowView = ViewBindings.findChildViewById(rootView, id);
      if (includedRowView == null) {
        break missingId;
      }
      // The nested bind runs before subtitle and title are checked, so a failure inside the
      // included layout throws even if those views are also missing.
      MaterialAppBarBinding includedRow = MaterialAppBarBinding.bind(includedRowView);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new FragmentPrelaunchPlaceholderBinding((LinearLayout) rootView, backButton, icon, includedRow, subtitle, title);
    }
    // Only reached through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
