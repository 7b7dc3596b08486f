/*
 * Binds settings_fragment_user_company_settings_content_bar: a LinearLayout root holding company
 * address and name text views and a logo ImageView. It can be inflated on its own, or bound to an
 * already inflated include, as SettingsFragmentUserCompanySettingsBinding does with the view it
 * finds under content_bar. Either way, bind checks the three ids in order and throws
 * NullPointerException naming the first one that is missing.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout settings_fragment_user_company_settings_content_bar. */
public final class SettingsFragmentUserCompanySettingsContentBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  private SettingsFragmentUserCompanySettingsContentBarBinding(@NonNull LinearLayout rootView, @NonNull TextView companyAddress, @NonNull ImageView companyLogo, @NonNull TextView companyName) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsContentBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsContentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_fragment_user_company_settings_content_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentUserCompanySettingsContentBarBinding bind(@NonNull View rootView) {
    int id;
    // The order is address, then logo, then name. With logo and name both missing, the message
    // names company_logo.
    missingId: {
      id = R.id.company_address;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_logo;
      // The found view is cast to ImageView, so a view with this id of another class throws
      // ClassCastException rather than the missing-view error.
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // The cast applies to whatever view bind received, so when bound as an include, the included
      // root itself must be the LinearLayout.
      return new SettingsFragmentUserCompanySettingsContentBarBinding((LinearLayout) rootView, companyAddress, companyLogo, companyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
