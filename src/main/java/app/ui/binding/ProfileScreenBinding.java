/*
 * Binds a profile screen rooted in a CoordinatorLayout: three ContactListCard views and one
 * ContactCard, a collapsing app bar with a toolbar, header and avatar images, a floating action
 * button, a divider and a SwipeRefreshLayout. bind looks up twelve children by id in a fixed order
 * inside a labeled block. It throws a NullPointerException naming the first missing one. The root
 * is stored both as the private root and as coordinatorContainer, and callers inflate the layout
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.profile.views.ContactCard;
import com.ixretec.ixretec.ui.profile.views.ContactListCard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The contact card fields use custom view types. findChildViewById returns them typed, so a view
   * of another class under these ids fails with ClassCastException.
   */
  @NonNull
  public final ContactListCard contactCard;

  @NonNull
  public final ContactListCard secondContactCard;

  @NonNull
  public final ContactCard primaryContactCard;

  @NonNull
  public final ContactListCard thirdContactCard;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Held as a plain View, so a view of any type under divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ProfileScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContactListCard contactCard, @NonNull ContactListCard secondContactCard,
      @NonNull ContactCard primaryContactCard, @NonNull ContactListCard thirdContactCard,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar, @NonNull ImageView headerImage, @NonNull ImageView avatarImage,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull FloatingActionButton fab,
      @NonNull View dividerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contactCard = contactCard;
    this.secondContactCard = secondContactCard;
    this.primaryContactCard = primaryContactCard;
    this.thirdContactCard = thirdContactCard;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.headerImage = headerImage;
    this.avatarImage = avatarImage;
    this.coordinatorContainer = coordinatorContainer;
    this.fab = fab;
    this.dividerView = dividerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A null from any of the twelve lookups breaks to the throw after this block. The return runs
    // only when every child was found.
    missingId: {
      id = R.id.contact_card;
      ContactListCard contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.second_contact_card;
      ContactListCard secondContactCard = ViewBindings.findChildViewById(rootView, id);
      if (secondContactCard == null) {
        break missingId;
      }

      id = R.id.primary_contact_card;
      ContactCard primaryContactCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryContactCard == null) {
        break missingId;
      }

      id = R.id.third_contact_card;
      ContactListCard thirdContactCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdContactCard == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // findChildViewById searches below the root and never returns the root itself, so the
      // container comes from casting rootView. This step has no id and cannot break out.
      CoordinatorLayout coordinatorContainer = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every lookup passes.
      return new ProfileScreenBinding((CoordinatorLayout) rootView, contactCard, secondContactCard,
          primaryContactCard, thirdContactCard, appBar, collapsingToolbar, toolbar, headerImage,
          avatarImage, coordinatorContainer, fab, dividerView, refreshLayout);
    }
    // For example, if fab is absent, the nine lookups before it pass, id is R.id.fab, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
