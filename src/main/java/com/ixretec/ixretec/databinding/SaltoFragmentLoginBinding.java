/*
 * Binds the salto_fragment_login layout: a title, primary and secondary buttons, a buttons group,
 * a registration state icon, a registration progress view, and a header wrapped as
 * SaltoFragmentLoginHeaderBinding. Both inflate overloads reach bind. bind resolves seven ids in
 * alphabetical order, builds the header binding once its view is found, and throws
 * NullPointerException naming the first id that is missing. Only after all seven succeed is the
 * root cast to LinearLayout and the instance built.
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
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout salto_fragment_login. */
public final class SaltoFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View buttonsGroup;

  /**
   * Binding of the header include, built by SaltoFragmentLoginHeaderBinding.bind from the view
   * with id header.
   */
  @NonNull
  public final SaltoFragmentLoginHeaderBinding header;

  @NonNull
  public final ImageView iconRegistrationStateSalto;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Typed only as View, as is buttonsGroup, so widget-specific calls need a cast.
   */
  @NonNull
  public final View progressBarRegistrationSalto;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView titleText;

  private SaltoFragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull View buttonsGroup, @NonNull SaltoFragmentLoginHeaderBinding header, @NonNull ImageView iconRegistrationStateSalto, @NonNull MaterialButton primaryButton, @NonNull View progressBarRegistrationSalto, @NonNull MaterialButton secondaryButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonsGroup = buttonsGroup;
    this.header = header;
    this.iconRegistrationStateSalto = iconRegistrationStateSalto;
    this.primaryButton = primaryButton;
    this.progressBarRegistrationSalto = progressBarRegistrationSalto;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaltoFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaltoFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that this returns the layout root; if attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.salto_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaltoFragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any failed check breaks out here with id set to that check's resource id.
    missingId: {
      id = R.id.buttons_group;
      View buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs before the icon lookup, so anything it throws surfaces ahead of later
      // missing ids.
      SaltoFragmentLoginHeaderBinding header = SaltoFragmentLoginHeaderBinding.bind(headerView);

      id = R.id.icon_registration_state_salto;
      ImageView iconRegistrationStateSalto = ViewBindings.findChildViewById(rootView, id);
      if (iconRegistrationStateSalto == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progress_bar_registration_salto;
      View progressBarRegistrationSalto = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegistrationSalto == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // every view was found.
      return new SaltoFragmentLoginBinding((LinearLayout) rootView, buttonsGroup, header, iconRegistrationStateSalto, primaryButton, progressBarRegistrationSalto, secondaryButton, titleText);
    }
    // For example, with primary_button and title_text both missing, primary_button is checked
    // fourth and title_text seventh, so the message names primary_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
