/*
 * Binds the discount_card layout, a MaterialCardView root, to typed fields for its price, title,
 * new-label and terms-asterisk TextViews and its FavoriteButton. It also exposes the included
 * header as a nested DiscountCardHeaderBinding. inflate creates the card and delegates to bind.
 * bind resolves the header first, then the remaining children in order, and throws if any is
 * absent.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.FavoriteButton;

/** View binding of layout discount_card. */
public final class DiscountCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Points at the root card itself: bind passes the same rootView for both this field and the
   * private root, so topCard == getRoot().
   */
  @NonNull
  public final MaterialCardView topCard;

  /**
   * Nested holder for the included header, built by DiscountCardHeaderBinding.bind on the view
   * found under header_include. Its company logo, name and address views are reached through this
   * field, not directly on this binding.
   */
  @NonNull
  public final DiscountCardHeaderBinding headerInclude;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView termsAsterisk;

  @NonNull
  public final FavoriteButton favoriteButton;

  private DiscountCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView topCard, @NonNull DiscountCardHeaderBinding headerInclude, @NonNull TextView priceText, @NonNull TextView titleText, @NonNull TextView newLabel, @NonNull TextView termsAsterisk, @NonNull FavoriteButton favoriteButton) {
    this.rootView = rootView;
    this.topCard = topCard;
    this.headerInclude = headerInclude;
    this.priceText = priceText;
    this.titleText = titleText;
    this.newLabel = newLabel;
    this.termsAsterisk = termsAsterisk;
    this.favoriteButton = favoriteButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; addView below attaches the card when
    // asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.discount_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is resolved first and its own bind runs immediately, so a child missing inside
      // the header throws from DiscountCardHeaderBinding.bind with that child's id. That happens
      // before any of this card's other views are checked.
      id = R.id.header_include;
      View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (headerIncludeView == null) {
        break missingId;
      }
      DiscountCardHeaderBinding headerInclude = DiscountCardHeaderBinding.bind(headerIncludeView);

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.new_label;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.terms_asterisk;
      TextView termsAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (termsAsterisk == null) {
        break missingId;
      }

      // The view under favorite_button must be a FavoriteButton; findChildViewById infers that
      // type from the assignment, so a different view class there surfaces as ClassCastException.
      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      // rootView fills both the root and topCard parameters, so it must itself be a
      // MaterialCardView.
      return new DiscountCardBinding((MaterialCardView) rootView, (MaterialCardView) rootView, headerInclude, priceText, titleText, newLabel, termsAsterisk, favoriteButton);
    }
    // Reached only by a break; id names the first of this card's direct lookups that returned
    // null, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
