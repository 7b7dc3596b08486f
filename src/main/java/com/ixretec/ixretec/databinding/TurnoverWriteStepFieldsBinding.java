/*
 * Binds the turnover_write_step_fields layout. inflate creates the tree, and bind resolves an
 * ImageView, five TextViews and the RecyclerView turnover_field_recycler, then stores them with
 * the LinearLayout root. Every field is null-checked before the private constructor runs, so a
 * returned binding always has all seven views. The first absent one ends binding with a
 * NullPointerException naming its resource.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout turnover_write_step_fields. */
public final class TurnoverWriteStepFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView turnoverFieldRecycler;

  private TurnoverWriteStepFieldsBinding(@NonNull LinearLayout rootView, @NonNull ImageView companyLogo, @NonNull TextView dateText, @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull RecyclerView turnoverFieldRecycler) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.dateText = dateText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.turnoverFieldRecycler = turnoverFieldRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverWriteStepFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverWriteStepFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater only borrows the parent's layout params. The optional
    // addView below does the attaching, and it throws when the parent is null.
    View root = inflater.inflate(R.layout.turnover_write_step_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverWriteStepFieldsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that failed rather than
    // one found earlier.
    int id;
    missingId: {
      id = R.id.company_logo;
      // The ImageView local fixes the generic type, so a company_logo view of another class throws
      // ClassCastException here rather than returning null.
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.turnover_field_recycler;
      // A search over the root's descendants that returns the first match in child order. Two
      // views sharing this ID would bind the earlier one.
      RecyclerView turnoverFieldRecycler = ViewBindings.findChildViewById(rootView, id);
      if (turnoverFieldRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after every child lookup has already
      // succeeded.
      return new TurnoverWriteStepFieldsBinding((LinearLayout) rootView, companyLogo, dateText, priceText, statusText, subtitleText, titleText, turnoverFieldRecycler);
    }
    // Worked case: if company_logo is absent, the first check breaks with id still
    // R.id.company_logo. The message then ends with that ID's full name, such as
    // package:id/company_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
