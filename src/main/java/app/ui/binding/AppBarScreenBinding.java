/*
 * Binds a CoordinatorLayout screen holding an app bar, toolbar, title, image, map and card views,
 * one of which is itself bound as a FavoriteCardBinding. bind walks the ids in a fixed order,
 * stops at the first absent one and throws with its resource name. When all ids are found, it
 * builds the binding with the root cast to CoordinatorLayout. The nested card binding is made
 * during this walk, so any failure inside the card surfaces from this call too. No inflate method
 * is offered, so the caller supplies an inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class AppBarScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout app_bar_layout;

  /**
   * Child binding for the card_header view, with its own typed fields. It is built by
   * FavoriteCardBinding.bind rather than held as a raw view.
   */
  @NonNull
  public final FavoriteCardBinding cardHeader;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so any view class carrying the map id is accepted.
   */
  @NonNull
  public final View map;

  /**
   * A descendant found by the root id, not the CoordinatorLayout itself, which is held in
   * rootView.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final TextView tabsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private AppBarScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout app_bar_layout, @NonNull FavoriteCardBinding cardHeader,
      @NonNull ImageView image, @NonNull View map, @NonNull MaterialCardView root,
      @NonNull TextView tabsContainer, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.app_bar_layout = app_bar_layout;
    this.cardHeader = cardHeader;
    this.image = image;
    this.map = map;
    this.root = root;
    this.tabsContainer = tabsContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout app_bar_layout = ViewBindings.findChildViewById(rootView, id);
      if (app_bar_layout == null) {
        break missingId;
      }

      id = R.id.card_header;
      View cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }
      // Runs only after card_header is found. If the card lacks one of its own children,
      // FavoriteCardBinding throws naming that inner id. A card_header that is not a
      // MaterialCardView fails its cast there.
      FavoriteCardBinding binding_cardHeader = FavoriteCardBinding.bind(cardHeader);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.map;
      View map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.root;
      MaterialCardView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TextView tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarScreenBinding((CoordinatorLayout) rootView, app_bar_layout, binding_cardHeader,
          image, map, root, tabsContainer, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
