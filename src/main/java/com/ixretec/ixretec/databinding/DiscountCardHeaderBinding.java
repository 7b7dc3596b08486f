/*
 * Binds the discount_card_header layout, a LinearLayout with a company logo ImageView and name and
 * address TextViews, to typed fields. DiscountCardBinding.bind calls this bind on its
 * header_include view, and inflate here produces the same holder standalone. bind returns only
 * when all three children are found, otherwise it throws naming the first missing id.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout discount_card_header. */
public final class DiscountCardHeaderBinding implements ViewBinding {
  /**
   * The header's root, cast to LinearLayout in bind; when nested in a card this is the included
   * view, not the card.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  private DiscountCardHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo, @NonNull TextView nameText, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.nameText = nameText;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives correct layout params. Attaching is then
    // done explicitly, so passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.discount_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Search order is company_logo, name_text, address_text. Because id is updated just before
    // each search, the throw after the block always reports the view whose lookup returned null.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      return new DiscountCardHeaderBinding((LinearLayout) rootView, companyLogo, nameText, addressText);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
