/*
 * Binds the discount_from_member layout, a LinearLayout with a logo ImageView and name and address
 * TextViews, to typed fields. DiscountFullViewHeaderIncludeBinding.bind calls this bind on its
 * from_member view, and inflate can create it on its own. bind either returns a complete holder or
 * throws for the first child it cannot find.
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

/** View binding of layout discount_from_member. */
public final class DiscountFromMemberBinding implements ViewBinding {
  /**
   * Root passed into bind, cast there to LinearLayout; getRoot hands back this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView address;

  private DiscountFromMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo, @NonNull TextView name, @NonNull TextView address) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.name = name;
    this.address = address;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountFromMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountFromMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to addView, which needs parent to be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.discount_from_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountFromMemberBinding bind(@NonNull View rootView) {
    int id;
    // Children are searched as company_logo, name, address. id is assigned before each search, so
    // a break always exits carrying the id of the view that was missing.
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      return new DiscountFromMemberBinding((LinearLayout) rootView, companyLogo, name, address);
    }
    // The failing id's resource name becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
