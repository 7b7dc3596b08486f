/*
 * Binds settings_fragment_user_company_settings: a LinearLayout root with a content bar include, a
 * job TextInputLayout with a text view, a progress indicator and a toolbar include. bind resolves
 * content_bar first and passes it to SettingsFragmentUserCompanySettingsContentBarBinding.bind.
 * That nested binding's checks for the company address, logo and name therefore run before the
 * remaining ids here. The toolbar include is wrapped in MaterialAppBarBinding last.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixretec.ixretec.R;

/** View binding of layout settings_fragment_user_company_settings. */
public final class SettingsFragmentUserCompanySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding whose root must itself be a LinearLayout with company_address, company_logo and
   * company_name, as its own bind enforces.
   */
  @NonNull
  public final SettingsFragmentUserCompanySettingsContentBarBinding contentBar;

  @NonNull
  public final TextInputLayout inputJob;

  /**
   * Looked up independently of inputJob, so bind does not check that this text view sits inside
   * the job input layout.
   */
  @NonNull
  public final TextView inputText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Holds the MaterialAppBarBinding built from the view with id toolbar, not a toolbar widget
   * itself.
   */
  @NonNull
  public final MaterialAppBarBinding toolbar;

  private SettingsFragmentUserCompanySettingsBinding(@NonNull LinearLayout rootView, @NonNull SettingsFragmentUserCompanySettingsContentBarBinding contentBar, @NonNull TextInputLayout inputJob, @NonNull TextView inputText, @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialAppBarBinding toolbar) {
    this.rootView = rootView;
    this.contentBar = contentBar;
    this.inputJob = inputJob;
    this.inputText = inputText;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_fragment_user_company_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_bar;
      View contentBarView = ViewBindings.findChildViewById(rootView, id);
      if (contentBarView == null) {
        break missingId;
      }
      // If the content bar lacks one of its own views, the NullPointerException comes from the
      // nested bind and names that inner id, such as package:id/company_logo, rather than
      // content_bar.
      SettingsFragmentUserCompanySettingsContentBarBinding contentBar = SettingsFragmentUserCompanySettingsContentBarBinding.bind(contentBarView);

      id = R.id.input_job;
      TextInputLayout inputJob = ViewBindings.findChildViewById(rootView, id);
      if (inputJob == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar include is found as a plain View, so its absence is reported as toolbar before
      // MaterialAppBarBinding.bind ever runs.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      MaterialAppBarBinding toolbar = MaterialAppBarBinding.bind(toolbarView);

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new SettingsFragmentUserCompanySettingsBinding((LinearLayout) rootView, contentBar, inputJob, inputText, progressIndicator, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
