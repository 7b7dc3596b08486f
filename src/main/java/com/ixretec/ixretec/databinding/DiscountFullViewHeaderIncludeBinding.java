/*
 * Binds the discount_full_view_header_include layout to typed fields for a discount's detail
 * header. The header holds a MaterialCardView, title and description text, a FavoriteButton,
 * new-label and terms-asterisk text, and a valid-to row with its text. It also exposes two nested
 * includes: company info through DiscountCompanyInfoBinding and from-member through
 * DiscountFromMemberBinding. DiscountFullViewBinding.bind calls this bind on its header_include
 * view, and this bind in turn calls the two nested binds while walking its own children in order.
 * Any missing view, here or in a nested layout, stops the walk with a NullPointerException.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.FavoriteButton;

/** View binding of layout discount_full_view_header_include. */
public final class DiscountFullViewHeaderIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialCardView found by id inside the root LinearLayout; unlike DiscountCardBinding, the
   * card here is a child, not the root.
   */
  @NonNull
  public final MaterialCardView card;

  /**
   * Nested holder from DiscountCompanyInfoBinding.bind on the company_info view, giving access to
   * its logo, inner grouping and name texts.
   */
  @NonNull
  public final DiscountCompanyInfoBinding companyInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final FavoriteButton favorite;

  /**
   * Nested holder from DiscountFromMemberBinding.bind on the from_member view. It has its own
   * company logo lookup, separate from the one inside companyInfo.
   */
  @NonNull
  public final DiscountFromMemberBinding fromMember;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView termsAsterisk;

  /**
   * The valid_to view is a LinearLayout container, kept separately from validToText, which is
   * looked up under its own id.
   */
  @NonNull
  public final LinearLayout validTo;

  @NonNull
  public final TextView validToText;

  private DiscountFullViewHeaderIncludeBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull DiscountCompanyInfoBinding companyInfo, @NonNull TextView title, @NonNull TextView description, @NonNull FavoriteButton favorite, @NonNull DiscountFromMemberBinding fromMember, @NonNull TextView newLabel, @NonNull TextView termsAsterisk, @NonNull LinearLayout validTo, @NonNull TextView validToText) {
    this.rootView = rootView;
    this.card = card;
    this.companyInfo = companyInfo;
    this.title = title;
    this.description = description;
    this.favorite = favorite;
    this.fromMember = fromMember;
    this.newLabel = newLabel;
    this.termsAsterisk = termsAsterisk;
    this.validTo = validTo;
    this.validToText = validToText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountFullViewHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountFullViewHeaderIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The explicit addView then attaches when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.discount_full_view_header_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountFullViewHeaderIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Ten children are resolved in a fixed order: card, company_info, title, description,
    // favorite, from_member, new_label, terms_asterisk, valid_to, valid_to_text. id is overwritten
    // before each, so the first null result breaks out with the right id.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.company_info;
      // The included view is found first, then bound at once. A gap inside company info throws
      // from DiscountCompanyInfoBinding.bind before title or any later child here is examined.
      View companyInfoView = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoView == null) {
        break missingId;
      }
      DiscountCompanyInfoBinding companyInfo = DiscountCompanyInfoBinding.bind(companyInfoView);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favorite;
      FavoriteButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.from_member;
      // Same pattern as company_info: a view missing inside from_member throws from
      // DiscountFromMemberBinding.bind, so new_label, terms_asterisk, valid_to and valid_to_text
      // are not checked.
      View fromMemberView = ViewBindings.findChildViewById(rootView, id);
      if (fromMemberView == null) {
        break missingId;
      }
      DiscountFromMemberBinding fromMember = DiscountFromMemberBinding.bind(fromMemberView);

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

      id = R.id.valid_to;
      LinearLayout validTo = ViewBindings.findChildViewById(rootView, id);
      if (validTo == null) {
        break missingId;
      }

      id = R.id.valid_to_text;
      TextView validToText = ViewBindings.findChildViewById(rootView, id);
      if (validToText == null) {
        break missingId;
      }

      // Reached only when all ten lookups and both nested binds succeeded; rootView must be a
      // LinearLayout for the cast.
      return new DiscountFullViewHeaderIncludeBinding((LinearLayout) rootView, card, companyInfo, title, description, favorite, fromMember, newLabel, termsAsterisk, validTo, validToText);
    }
    // Names only direct children of this layout; failures in the nested includes have already
    // thrown from their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
