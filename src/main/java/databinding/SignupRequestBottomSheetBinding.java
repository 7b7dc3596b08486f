/*
 * Binds the views of the signup_request_bottom_sheet layout to typed fields: text views, images, a
 * chip group, a recycler view, two buttons and two plain views. inflate always inflates with
 * attachToParent false, adds the root to the parent itself when asked, and passes it to bind. bind
 * fetches sixteen required children in a fixed order and constructs the binding only if all exist;
 * otherwise the first absent ID is named in a NullPointerException. The root must be a
 * LinearLayout, since bind casts it.
 */
package databinding;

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
import com.google.android.material.chip.ChipGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ixretec.ixretec.R;

/** View binding of layout signup_request_bottom_sheet. */
public final class SignupRequestBottomSheetBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and by nothing else.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final TextView acceptDescription;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  /**
   * loadingView and selectRoleGroup are typed as plain View, so callers cast them for anything
   * more specific.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final MaterialButton rejectButton;

  @NonNull
  public final ChipGroup rightsGroup;

  @NonNull
  public final TextView roleDescription;

  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final View selectRoleGroup;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userFunction;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  /**
   * Only bind calls this, once every lookup has returned a view, so no field is ever null.
   */
  private SignupRequestBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton acceptButton, @NonNull TextView acceptDescription, @NonNull TextView companyAddress, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull View loadingView, @NonNull MaterialButton rejectButton, @NonNull ChipGroup rightsGroup, @NonNull TextView roleDescription, @NonNull RecyclerView roleList, @NonNull View selectRoleGroup, @NonNull TextView userEmail, @NonNull TextView userFunction, @NonNull ImageView userLogo, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptDescription = acceptDescription;
    this.companyAddress = companyAddress;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.loadingView = loadingView;
    this.rejectButton = rejectButton;
    this.rightsGroup = rightsGroup;
    this.roleDescription = roleDescription;
    this.roleList = roleList;
    this.selectRoleGroup = selectRoleGroup;
    this.userEmail = userEmail;
    this.userFunction = userFunction;
    this.userLogo = userLogo;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupRequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupRequestBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attachToParent is false, so inflate returns the
    // layout's own root rather than the parent; the add happens below.
    View root = inflater.inflate(R.layout.signup_request_bottom_sheet, parent, false);
    // Requires a non-null parent when attachToParent is true, else addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupRequestBottomSheetBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before searching, so on a break it names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.accept_button;
      // findChildViewById gives null when nothing under rootView has this ID; the variable's type
      // fixes the cast, so a view of another type throws ClassCastException instead.
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_description;
      TextView acceptDescription = ViewBindings.findChildViewById(rootView, id);
      if (acceptDescription == null) {
        break missingId;
      }

      id = R.id.company_address;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.reject_button;
      MaterialButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.rights_group;
      ChipGroup rightsGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightsGroup == null) {
        break missingId;
      }

      id = R.id.role_description;
      TextView roleDescription = ViewBindings.findChildViewById(rootView, id);
      if (roleDescription == null) {
        break missingId;
      }

      id = R.id.role_list;
      RecyclerView roleList = ViewBindings.findChildViewById(rootView, id);
      if (roleList == null) {
        break missingId;
      }

      id = R.id.select_role_group;
      View selectRoleGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleGroup == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_function;
      TextView userFunction = ViewBindings.findChildViewById(rootView, id);
      if (userFunction == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; a root other than a LinearLayout fails
      // this cast with ClassCastException.
      return new SignupRequestBottomSheetBinding((LinearLayout) rootView, acceptButton, acceptDescription, companyAddress, companyLogo, companyName, loadingView, rejectButton, rightsGroup, roleDescription, roleList, selectRoleGroup, userEmail, userFunction, userLogo, userName, userPhone);
    }
    // Example: user_email missing after the eleven earlier lookups succeed leaves id at
    // R.id.user_email, so the message names id/user_email.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; later ones are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
