/*
 * Binds the activity_company_fragment layout: profile cards for about text, additional info,
 * contact, contact list and opening hours, a collapsing toolbar with header and type images, a
 * refresh container and a floating image button. The two inflate overloads differ only in the
 * parent they inflate against, and both return the result of bind on the new root. bind searches
 * the fourteen child ids in field order and returns a binding only when all are found. Otherwise
 * it throws with the first missing id's resource name.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.profile.views.AboutCard;
import com.ixretec.ixretec.ui.profile.views.AdditionalInfoCard;
import com.ixretec.ixretec.ui.profile.views.ContactCard;
import com.ixretec.ixretec.ui.profile.views.ContactListCard;
import com.ixretec.ixretec.ui.profile.views.OpeningHoursCard;

/** View binding of layout activity_company_fragment. */
public final class ActivityCompanyFragmentBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the passed view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The card fields use custom view classes, so bind needs each id to hold a view of its declared
   * class or a subclass.
   */
  @NonNull
  public final AboutCard aboutCard;

  @NonNull
  public final AdditionalInfoCard additionalInfoCard;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar companyToolbar;

  @NonNull
  public final ImageView companyToolbarHeader;

  @NonNull
  public final ImageView companyToolbarTypeImage;

  @NonNull
  public final ContactCard contactCard;

  @NonNull
  public final ContactListCard contactListCard;

  @NonNull
  public final View content;

  /**
   * fab is typed as ImageView, while content, headerCard and scrimTop are plain View; bind assigns
   * whatever findChildViewById returns to these declared types.
   */
  @NonNull
  public final ImageView fab;

  @NonNull
  public final View headerCard;

  @NonNull
  public final OpeningHoursCard openingHoursCard;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View scrimTop;

  private ActivityCompanyFragmentBinding(@NonNull LinearLayout rootView, @NonNull AboutCard aboutCard, @NonNull AdditionalInfoCard additionalInfoCard, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar companyToolbar, @NonNull ImageView companyToolbarHeader, @NonNull ImageView companyToolbarTypeImage, @NonNull ContactCard contactCard, @NonNull ContactListCard contactListCard, @NonNull View content, @NonNull ImageView fab, @NonNull View headerCard, @NonNull OpeningHoursCard openingHoursCard, @NonNull SwipeRefreshLayout refreshLayout, @NonNull View scrimTop) {
    this.rootView = rootView;
    this.aboutCard = aboutCard;
    this.additionalInfoCard = additionalInfoCard;
    this.collapsingToolbar = collapsingToolbar;
    this.companyToolbar = companyToolbar;
    this.companyToolbarHeader = companyToolbarHeader;
    this.companyToolbarTypeImage = companyToolbarTypeImage;
    this.contactCard = contactCard;
    this.contactListCard = contactListCard;
    this.content = content;
    this.fab = fab;
    this.headerCard = headerCard;
    this.openingHoursCard = openingHoursCard;
    this.refreshLayout = refreshLayout;
    this.scrimTop = scrimTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, the addView call attaches the root
    // to parent, which therefore must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_company_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup first writes its id, so a break carries the first unmatched id
    // to the code after the block. With content missing, eight lookups succeed, id is
    // R.id.content, and fab, header_card and the later ids are never searched.
    missingId: {
      id = R.id.about_card;
      // findChildViewById checks rootView's children and their subtrees but not rootView itself,
      // and returns null when nothing matches; that null is what triggers each break.
      AboutCard aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }

      id = R.id.additional_info_card;
      AdditionalInfoCard additionalInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoCard == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.company_toolbar;
      MaterialToolbar companyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbar == null) {
        break missingId;
      }

      id = R.id.company_toolbar_header;
      ImageView companyToolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbarHeader == null) {
        break missingId;
      }

      id = R.id.company_toolbar_type_image;
      ImageView companyToolbarTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbarTypeImage == null) {
        break missingId;
      }

      id = R.id.contact_card;
      ContactCard contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contact_list_card;
      ContactListCard contactListCard = ViewBindings.findChildViewById(rootView, id);
      if (contactListCard == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.header_card;
      View headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.opening_hours_card;
      OpeningHoursCard openingHoursCard = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursCard == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrim_top;
      View scrimTop = ViewBindings.findChildViewById(rootView, id);
      if (scrimTop == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the constructor only stores the references and does no
      // further checks.
      return new ActivityCompanyFragmentBinding((LinearLayout) rootView, aboutCard, additionalInfoCard, collapsingToolbar, companyToolbar, companyToolbarHeader, companyToolbarTypeImage, contactCard, contactListCard, content, fab, headerCard, openingHoursCard, refreshLayout, scrimTop);
    }
    // Turns the numeric id left by the break into its resource name for the message. The
    // NullPointerException propagates out of bind and both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
