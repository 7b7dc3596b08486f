package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout discount_full_view_header_include. */
public final class DiscountFullViewHeaderIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View card;

  @NonNull
  public final View companyInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final View favorite;

  @NonNull
  public final View fromMember;

  @NonNull
  public final View newLabel;

  @NonNull
  public final View termsAsterisk;

  @NonNull
  public final View validTo;

  @NonNull
  public final TextView validToText;

  private DiscountFullViewHeaderIncludeBinding(@NonNull LinearLayout rootView, @NonNull View card, @NonNull View companyInfo, @NonNull TextView description, @NonNull View favorite, @NonNull View fromMember, @NonNull View newLabel, @NonNull View termsAsterisk, @NonNull View validTo, @NonNull TextView validToText) {
    this.rootView = rootView;
    this.card = card;
    this.companyInfo = companyInfo;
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
    View root = inflater.inflate(R.layout.discount_full_view_header_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountFullViewHeaderIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.company_info;
      View companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favorite;
      View favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.from_member;
      View fromMember = ViewBindings.findChildViewById(rootView, id);
      if (fromMember == null) {
        break missingId;
      }

      id = R.id.new_label;
      View newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.terms_asterisk;
      View termsAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (termsAsterisk == null) {
        break missingId;
      }

      id = R.id.valid_to;
      View validTo = ViewBindings.findChildViewById(rootView, id);
      if (validTo == null) {
        break missingId;
      }

      id = R.id.valid_to_text;
      TextView validToText = ViewBindings.findChildViewById(rootView, id);
      if (validToText == null) {
        break missingId;
      }

      return new DiscountFullViewHeaderIncludeBinding((LinearLayout) rootView, card, companyInfo, description, favorite, fromMember, newLabel, termsAsterisk, validTo, validToText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
