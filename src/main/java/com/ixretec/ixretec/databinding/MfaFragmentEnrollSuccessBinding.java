/*
 * Gathers the views of an enrollment success screen: two MaterialButton actions, an included app
 * bar, a progress bar, a recovery-codes container, and title and subtitle texts. inflate builds
 * the view tree and passes its root to bind. bind resolves seven ids in field order, wraps
 * header_panel in a MaterialAppBarBinding, and throws naming the first id it cannot find.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/** View binding of layout mfa_fragment_enroll_success. */
public final class MfaFragmentEnrollSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Binding for the included header rather than its root view; bind creates it from the view under
   * header_panel.
   */
  @NonNull
  public final MaterialAppBarBinding headerPanel;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Kept as a plain View, so only generic View methods such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View recoveryCodesGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private MfaFragmentEnrollSuccessBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialAppBarBinding headerPanel, @NonNull MaterialButton primaryButton, @NonNull ProgressBar progressBar, @NonNull View recoveryCodesGroup, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerPanel = headerPanel;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.recoveryCodesGroup = recoveryCodesGroup;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentEnrollSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentEnrollSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.mfa_fragment_enroll_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentEnrollSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_panel;
      View headerPanelView = ViewBindings.findChildViewById(rootView, id);
      if (headerPanelView == null) {
        break missingId;
      }
      // Built as soon as header_panel is found, before primary_button and the later ids are
      // checked.
      MaterialAppBarBinding headerPanel = MaterialAppBarBinding.bind(headerPanelView);

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recovery_codes_group;
      View recoveryCodesGroup = ViewBindings.findChildViewById(rootView, id);
      if (recoveryCodesGroup == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // title_text is the last lookup, so the binding is returned only when all seven ids,
      // header_panel included, were found.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MfaFragmentEnrollSuccessBinding((LinearLayout) rootView, actionButton, headerPanel, primaryButton, progressBar, recoveryCodesGroup, subtitleText, titleText);
    }
    // id still holds the lookup that broke out. If progress_bar is the first missing one, the
    // message ends in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
