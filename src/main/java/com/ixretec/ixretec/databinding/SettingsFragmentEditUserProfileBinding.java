/*
 * Binds settings_fragment_edit_user_profile. The root is a LinearLayout holding an app bar
 * include, two header and RecyclerView list pairs, five text fields each with its TextInputLayout,
 * a progress indicator and two switches. inflate builds the tree and delegates to bind, which
 * resolves every id in a fixed order, wraps the app bar view in MaterialAppBarBinding and throws
 * on the first missing view. Each edit field and its input layout are separate lookups, so the
 * inner text view and the outer layout must each carry their own id.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout settings_fragment_edit_user_profile. */
public final class SettingsFragmentEditUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; the app bar's children are reached through
   * MaterialAppBarBinding, not through this class.
   */
  @NonNull
  public final MaterialAppBarBinding appBar;

  /**
   * Plain View type, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View communityListHeader;

  /**
   * Only located by bind; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final View companyListHeader;

  @NonNull
  public final RecyclerView companyRecyclerView;

  /**
   * Typed as TextView, so any TextView subclass with this id passes; the matching input field
   * below holds its container.
   */
  @NonNull
  public final TextView editContactComment;

  @NonNull
  public final TextView editEmail;

  @NonNull
  public final TextView editFirstName;

  @NonNull
  public final TextView editLastName;

  @NonNull
  public final TextView editPhone;

  /**
   * Found separately from editContactComment, so bind does not check that one sits inside the
   * other.
   */
  @NonNull
  public final TextInputLayout inputContactComment;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputFirstName;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialSwitch switchShowEmail;

  @NonNull
  public final MaterialSwitch switchShowPhone;

  private SettingsFragmentEditUserProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialAppBarBinding appBar, @NonNull View communityListHeader, @NonNull RecyclerView communityRecyclerView, @NonNull View companyListHeader, @NonNull RecyclerView companyRecyclerView, @NonNull TextView editContactComment, @NonNull TextView editEmail, @NonNull TextView editFirstName, @NonNull TextView editLastName, @NonNull TextView editPhone, @NonNull TextInputLayout inputContactComment, @NonNull TextInputLayout inputEmail, @NonNull TextInputLayout inputFirstName, @NonNull TextInputLayout inputLastName, @NonNull TextInputLayout inputPhone, @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialSwitch switchShowEmail, @NonNull MaterialSwitch switchShowPhone) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.communityListHeader = communityListHeader;
    this.communityRecyclerView = communityRecyclerView;
    this.companyListHeader = companyListHeader;
    this.companyRecyclerView = companyRecyclerView;
    this.editContactComment = editContactComment;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editPhone = editPhone;
    this.inputContactComment = inputContactComment;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPhone = inputPhone;
    this.progressIndicator = progressIndicator;
    this.switchShowEmail = switchShowEmail;
    this.switchShowPhone = switchShowPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no parent-derived layout params, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_fragment_edit_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentEditUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is found as a plain View first, so an absent app bar is reported as app_bar.
      // What MaterialAppBarBinding.bind then requires is decided by its own code.
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, so a problem inside the app bar shows up
      // before the lists and fields are checked.
      MaterialAppBarBinding appBar = MaterialAppBarBinding.bind(appBarView);

      id = R.id.community_list_header;
      View communityListHeader = ViewBindings.findChildViewById(rootView, id);
      if (communityListHeader == null) {
        break missingId;
      }

      id = R.id.community_recycler_view;
      RecyclerView communityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (communityRecyclerView == null) {
        break missingId;
      }

      id = R.id.company_list_header;
      View companyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyListHeader == null) {
        break missingId;
      }

      id = R.id.company_recycler_view;
      RecyclerView companyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (companyRecyclerView == null) {
        break missingId;
      }

      // The edit_ ids and input_ ids are all searched beneath the root, not relative to each
      // other, so their nesting is not verified.
      id = R.id.edit_contact_comment;
      TextView editContactComment = ViewBindings.findChildViewById(rootView, id);
      if (editContactComment == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      TextView editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      TextView editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      TextView editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.input_contact_comment;
      TextInputLayout inputContactComment = ViewBindings.findChildViewById(rootView, id);
      if (inputContactComment == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      TextInputLayout inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      TextInputLayout inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      // The same id name is used by settings_fragment_user_company_settings. This does not clash,
      // because each lookup is confined to its own root.
      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.switch_show_email;
      MaterialSwitch switchShowEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchShowEmail == null) {
        break missingId;
      }

      id = R.id.switch_show_phone;
      MaterialSwitch switchShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchShowPhone == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new SettingsFragmentEditUserProfileBinding((LinearLayout) rootView, appBar, communityListHeader, communityRecyclerView, companyListHeader, companyRecyclerView, editContactComment, editEmail, editFirstName, editLastName, editPhone, inputContactComment, inputEmail, inputFirstName, inputLastName, inputPhone, progressIndicator, switchShowEmail, switchShowPhone);
    }
    // Turns the id left in id into its resource name, for example package:id/switch_show_phone
    // when that is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
