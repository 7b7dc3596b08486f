/*
 * Collects the views of the activity_account_fragment layout into final fields of one binding
 * object: three ContactListCard lists, a primary ContactCard, a collapsing toolbar with header
 * images and a swipe-to-refresh container. Inflation through either inflate overload always ends
 * in bind, which looks up all twelve children by id in the same order as the fields. The object is
 * built only once every lookup succeeds. The first missing id ends the search and is reported by
 * resource name in a NullPointerException.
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
import com.ixretec.ixretec.ui.profile.views.ContactCard;
import com.ixretec.ixretec.ui.profile.views.ContactListCard;

/** View binding of layout activity_account_fragment. */
public final class ActivityAccountFragmentBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; getRoot returns it, and it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactListCard cardCommunities;

  @NonNull
  public final ContactListCard cardCommunityManagerOf;

  @NonNull
  public final ContactListCard cardUserOf;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar companyToolbar;

  @NonNull
  public final ImageView companyToolbarHeader;

  @NonNull
  public final ImageView companyToolbarTypeImage;

  /**
   * coordinatorContainer, fabChat and scrimTop are kept as plain View, so callers get no
   * type-specific API from them without a cast.
   */
  @NonNull
  public final View coordinatorContainer;

  @NonNull
  public final View fabChat;

  @NonNull
  public final ContactCard primaryContactCard;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View scrimTop;

  private ActivityAccountFragmentBinding(@NonNull LinearLayout rootView, @NonNull ContactListCard cardCommunities, @NonNull ContactListCard cardCommunityManagerOf, @NonNull ContactListCard cardUserOf, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar companyToolbar, @NonNull ImageView companyToolbarHeader, @NonNull ImageView companyToolbarTypeImage, @NonNull View coordinatorContainer, @NonNull View fabChat, @NonNull ContactCard primaryContactCard, @NonNull SwipeRefreshLayout refreshLayout, @NonNull View scrimTop) {
    this.rootView = rootView;
    this.cardCommunities = cardCommunities;
    this.cardCommunityManagerOf = cardCommunityManagerOf;
    this.cardUserOf = cardUserOf;
    this.collapsingToolbar = collapsingToolbar;
    this.companyToolbar = companyToolbar;
    this.companyToolbarHeader = companyToolbarHeader;
    this.companyToolbarTypeImage = companyToolbarTypeImage;
    this.coordinatorContainer = coordinatorContainer;
    this.fabChat = fabChat;
    this.primaryContactCard = primaryContactCard;
    this.refreshLayout = refreshLayout;
    this.scrimTop = scrimTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the parent is used only to build
    // layout params and the single addView below does the attaching. A null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.activity_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id pointing at the first
    // view not found, and later views are never searched. For example, if card_user_of is absent,
    // the two community cards are found, id becomes R.id.card_user_of and the break skips straight
    // to the throw.
    missingId: {
      id = R.id.card_communities;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException here.
      ContactListCard cardCommunities = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunities == null) {
        break missingId;
      }

      id = R.id.card_community_manager_of;
      ContactListCard cardCommunityManagerOf = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunityManagerOf == null) {
        break missingId;
      }

      id = R.id.card_user_of;
      ContactListCard cardUserOf = ViewBindings.findChildViewById(rootView, id);
      if (cardUserOf == null) {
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

      id = R.id.coordinator_container;
      View coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.fab_chat;
      View fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.primary_contact_card;
      ContactCard primaryContactCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryContactCard == null) {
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

      // Reached only when all twelve lookups returned non-null views; the cast requires the root
      // to be a LinearLayout.
      return new ActivityAccountFragmentBinding((LinearLayout) rootView, cardCommunities, cardCommunityManagerOf, cardUserOf, collapsingToolbar, companyToolbar, companyToolbarHeader, companyToolbarTypeImage, coordinatorContainer, fabChat, primaryContactCard, refreshLayout, scrimTop);
    }
    // getResourceName gives the full name in package:id/entry form, for example ending in
    // id/card_user_of, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
