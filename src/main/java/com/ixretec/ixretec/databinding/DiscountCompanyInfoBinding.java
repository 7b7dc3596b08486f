/*
 * Binds the discount_company_info layout to typed fields: a LinearLayout root with an inner
 * LinearLayout grouping, a company logo ImageView and two TextViews.
 * DiscountFullViewHeaderIncludeBinding.bind calls this bind on its company_info view, and the
 * inflate overloads offer the same holder from a fresh inflation. bind fills all four fields or
 * throws for the first id not found.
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

/** View binding of layout discount_company_info. */
public final class DiscountCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout found under company_name_logo, distinct from the root; bind looks it up
   * separately before the logo and text views.
   */
  @NonNull
  public final LinearLayout companyNameLogo;

  @NonNull
  public final ImageView companyLogo;

  /**
   * Bound from id name; companyName below comes from a separate id, company_name, so the two
   * TextViews are independent.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView companyName;

  private DiscountCompanyInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout companyNameLogo, @NonNull ImageView companyLogo, @NonNull TextView name, @NonNull TextView companyName) {
    this.rootView = rootView;
    this.companyNameLogo = companyNameLogo;
    this.companyLogo = companyLogo;
    this.name = name;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The later addView attaches when requested and
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.discount_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountCompanyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go company_name_logo, company_logo, name, company_name, with id rewritten before
    // each. A break therefore carries out the id of the first failed search, and the constructor
    // runs only when all four were found.
    missingId: {
      id = R.id.company_name_logo;
      LinearLayout companyNameLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLogo == null) {
        break missingId;
      }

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

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, in addition to companyNameLogo being one.
      return new DiscountCompanyInfoBinding((LinearLayout) rootView, companyNameLogo, companyLogo, name, companyName);
    }
    // The id still holding the failed lookup is expanded to a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
