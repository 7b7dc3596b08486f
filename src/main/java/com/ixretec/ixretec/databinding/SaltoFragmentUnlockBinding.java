/*
 * Binds the salto_fragment_unlock layout: a LinearLayout root with eleven required views. These
 * are two result animations, a lock icon and its background, two buttons and their group, a
 * progress view, a toolbar and two text views. inflate builds the tree and hands it to bind, which
 * resolves each id in a fixed order and stops at the first one that is absent, reporting it by
 * resource name. A successful bind gives final references tied to that one view tree.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout salto_fragment_unlock. */
public final class SaltoFragmentUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animationNegative;

  @NonNull
  public final ImageView animationPositive;

  /**
   * Declared as a plain View, so bind accepts any widget class carrying buttons_group; callers
   * that need a specific type must cast it themselves.
   */
  @NonNull
  public final View buttonsGroup;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final ImageView iconSaltoLock;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * Also a plain View, so this binding does not fix the concrete class of the progress widget.
   */
  @NonNull
  public final View progressBarRegistrationSalto;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView unlockingState;

  private SaltoFragmentUnlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView animationNegative, @NonNull ImageView animationPositive, @NonNull View buttonsGroup, @NonNull View iconBackground, @NonNull ImageView iconSaltoLock, @NonNull MaterialButton primaryButton, @NonNull View progressBarRegistrationSalto, @NonNull MaterialButton secondaryButton, @NonNull TextView subtitleView, @NonNull MaterialToolbar toolbar, @NonNull TextView unlockingState) {
    this.rootView = rootView;
    this.animationNegative = animationNegative;
    this.animationPositive = animationPositive;
    this.buttonsGroup = buttonsGroup;
    this.iconBackground = iconBackground;
    this.iconSaltoLock = iconSaltoLock;
    this.primaryButton = primaryButton;
    this.progressBarRegistrationSalto = progressBarRegistrationSalto;
    this.secondaryButton = secondaryButton;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.unlockingState = unlockingState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaltoFragmentUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaltoFragmentUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here; attaching is done by hand below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.salto_fragment_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaltoFragmentUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and stop at the first null. If both subtitle_view and
    // toolbar are absent, only subtitle_view is reported because it is checked first.
    missingId: {
      id = R.id.animation_negative;
      // findChildViewById searches beneath rootView, and its result is cast to the declared type.
      // A view with the right id but a different class therefore throws ClassCastException here
      // rather than NullPointerException.
      ImageView animationNegative = ViewBindings.findChildViewById(rootView, id);
      if (animationNegative == null) {
        break missingId;
      }

      id = R.id.animation_positive;
      ImageView animationPositive = ViewBindings.findChildViewById(rootView, id);
      if (animationPositive == null) {
        break missingId;
      }

      id = R.id.buttons_group;
      View buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.icon_background;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.icon_salto_lock;
      ImageView iconSaltoLock = ViewBindings.findChildViewById(rootView, id);
      if (iconSaltoLock == null) {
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

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unlocking_state;
      TextView unlockingState = ViewBindings.findChildViewById(rootView, id);
      if (unlockingState == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must also be a LinearLayout, or
      // the cast throws.
      return new SaltoFragmentUnlockBinding((LinearLayout) rootView, animationNegative, animationPositive, buttonsGroup, iconBackground, iconSaltoLock, primaryButton, progressBarRegistrationSalto, secondaryButton, subtitleView, toolbar, unlockingState);
    }
    // getResourceName turns the failed id into its package:type/entry form, so the message reads
    // like Missing required view with ID: package:id/unlocking_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
