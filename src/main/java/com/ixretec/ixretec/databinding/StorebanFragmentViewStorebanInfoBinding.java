/*
 * Binds the storeban info layout. inflate builds the view tree from the layout resource and passes
 * it to bind. bind resolves seven required children, four TextViews and three plain row views, and
 * wraps them with the LinearLayout root. The lookups run in a fixed order, and the first absent ID
 * stops binding with an exception that names that ID. A binding object therefore exists only when
 * every field is non-null.
 */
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

/** View binding of layout storeban_fragment_view_storeban_info. */
public final class StorebanFragmentViewStorebanInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailAddress;

  /**
   * Typed as plain View, so only View members such as visibility are reachable without a cast. No
   * row view is bound for the gender text.
   */
  @NonNull
  public final View detailAddressRow;

  @NonNull
  public final TextView detailBirthdate;

  @NonNull
  public final View detailBirthdateRow;

  @NonNull
  public final TextView detailGender;

  @NonNull
  public final TextView detailRemarks;

  @NonNull
  public final View detailRemarksRow;

  private StorebanFragmentViewStorebanInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView detailAddress, @NonNull View detailAddressRow, @NonNull TextView detailBirthdate, @NonNull View detailBirthdateRow, @NonNull TextView detailGender, @NonNull TextView detailRemarks, @NonNull View detailRemarksRow) {
    this.rootView = rootView;
    this.detailAddress = detailAddress;
    this.detailAddressRow = detailAddressRow;
    this.detailBirthdate = detailBirthdate;
    this.detailBirthdateRow = detailBirthdateRow;
    this.detailGender = detailGender;
    this.detailRemarks = detailRemarks;
    this.detailRemarksRow = detailRemarksRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorebanFragmentViewStorebanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorebanFragmentViewStorebanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. Whether the root is added
    // is decided separately by attachToParent, and a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.storeban_fragment_view_storeban_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorebanFragmentViewStorebanInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching. When a null check breaks out of the
    // labelled block, this variable holds exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.detail_address;
      // The generic return type is inferred from the local's declared type. A view with this ID
      // that is not a TextView therefore throws ClassCastException at this assignment rather than
      // giving null.
      TextView detailAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.detail_address_row;
      View detailAddressRow = ViewBindings.findChildViewById(rootView, id);
      if (detailAddressRow == null) {
        break missingId;
      }

      id = R.id.detail_birthdate;
      TextView detailBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (detailBirthdate == null) {
        break missingId;
      }

      id = R.id.detail_birthdate_row;
      View detailBirthdateRow = ViewBindings.findChildViewById(rootView, id);
      if (detailBirthdateRow == null) {
        break missingId;
      }

      id = R.id.detail_gender;
      TextView detailGender = ViewBindings.findChildViewById(rootView, id);
      if (detailGender == null) {
        break missingId;
      }

      id = R.id.detail_remarks;
      TextView detailRemarks = ViewBindings.findChildViewById(rootView, id);
      if (detailRemarks == null) {
        break missingId;
      }

      id = R.id.detail_remarks_row;
      View detailRemarksRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRemarksRow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of any other type makes bind
      // throw ClassCastException even after all seven lookups succeeded.
      return new StorebanFragmentViewStorebanInfoBinding((LinearLayout) rootView, detailAddress, detailAddressRow, detailBirthdate, detailBirthdateRow, detailGender, detailRemarks, detailRemarksRow);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, when only the
    // last lookup fails the message ends with a name of the form package:id/detail_remarks_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
