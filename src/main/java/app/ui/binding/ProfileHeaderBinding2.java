/*
 * Binds a profile header rooted in a LinearLayout: an included material app bar, an avatar, a
 * badge Group with its image, and name, title, email, phone and location texts. bind finds the
 * nine children in order and wraps the include in MaterialAppBarBinding. It throws a
 * NullPointerException naming the first missing id. Callers inflate the layout themselves, since
 * only bind is offered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the child found under include_app_bar; it is built before any of the other lookups run.
   */
  @NonNull
  public final MaterialAppBarBinding includeAppBar;

  @NonNull
  public final ImageView avatarImage;

  /**
   * A constraint Group applies visibility to the views it references, and it is found and held
   * like any other child.
   */
  @NonNull
  public final Group badgeGroup;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView locationText;

  private ProfileHeaderBinding2(@NonNull LinearLayout rootView,
      @NonNull MaterialAppBarBinding includeAppBar, @NonNull ImageView avatarImage,
      @NonNull Group badgeGroup, @NonNull ImageView badgeImage, @NonNull TextView nameText,
      @NonNull TextView titleText, @NonNull TextView emailText, @NonNull TextView phoneText,
      @NonNull TextView locationText) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.avatarImage = avatarImage;
    this.badgeGroup = badgeGroup;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.titleText = titleText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A null from any of the nine lookups breaks to the throw after the block, with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The nested bind runs here, so an error inside the included app bar is raised before the
      // avatar and text lookups.
      MaterialAppBarBinding binding_includeAppBar = MaterialAppBarBinding.bind(includeAppBar);

      // The field is avatarImage, but the lookup uses profile_avatar_image, and titleText likewise
      // comes from profile_title_text. Renaming a field does not change which view is found.
      id = R.id.profile_avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_group;
      Group badgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (badgeGroup == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profile_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups pass, so a root of another type
      // throws ClassCastException here.
      return new ProfileHeaderBinding2((LinearLayout) rootView, binding_includeAppBar, avatarImage,
          badgeGroup, badgeImage, nameText, titleText, emailText, phoneText, locationText);
    }
    // For example, if email_text is absent, the first five lookups pass and the message names the
    // email_text resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
