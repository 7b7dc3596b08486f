/*
 * Binds the turnover_write_step_confirm layout. inflate creates the tree and bind resolves twelve
 * required children: a CheckBox, a TableLayout, a RecyclerView and nine text or plain views,
 * stored with the LinearLayout root. Lookups follow a fixed order, so when several IDs are absent
 * the exception names the first one in that order. The constructor is private and inflate ends in
 * bind, so bind's null checks guard every binding created.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/** View binding of layout turnover_write_step_confirm. */
public final class TurnoverWriteStepConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox confirmCheckbox;

  /**
   * Typed as plain View, so bind accepts any view class under content_layout and does no type
   * check for it.
   */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView priceText;

  /**
   * Same field name and ID as in the storeban header binding; each binding only searches below the
   * root it is given, so the two never mix.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reportPolicy;

  @NonNull
  public final TableLayout reportTable;

  @NonNull
  public final TextView rowOneText;

  @NonNull
  public final TextView rowThreeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  private TurnoverWriteStepConfirmBinding(@NonNull LinearLayout rootView, @NonNull CheckBox confirmCheckbox, @NonNull View contentLayout, @NonNull TextView dateText, @NonNull TextView infoText, @NonNull TextView priceText, @NonNull RecyclerView recyclerView, @NonNull TextView reportPolicy, @NonNull TableLayout reportTable, @NonNull TextView rowOneText, @NonNull TextView rowThreeText, @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmCheckbox = confirmCheckbox;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.infoText = infoText;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.reportPolicy = reportPolicy;
    this.reportTable = reportTable;
    this.rowOneText = rowOneText;
    this.rowThreeText = rowThreeText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverWriteStepConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverWriteStepConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params during inflation. With attachToParent true the root
    // is added afterwards, and a null parent then throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.turnover_write_step_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverWriteStepConfirmBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the throw after the block names the exact view
    // that was not found.
    int id;
    // The label has the same name as the String declared after the block. Labels and local
    // variables live in separate namespaces in Java, so the two do not clash.
    missingId: {
      id = R.id.confirm_checkbox;
      CheckBox confirmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckbox == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Worked case: if date_text and title_text were both absent, this check breaks first with id
      // still R.id.date_text. The message names date_text, and title_text is never searched.
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.report_policy;
      TextView reportPolicy = ViewBindings.findChildViewById(rootView, id);
      if (reportPolicy == null) {
        break missingId;
      }

      id = R.id.report_table;
      // Assigning to a TableLayout local inserts a cast, so a report_table view of any other class
      // throws ClassCastException here.
      TableLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.row_one_text;
      TextView rowOneText = ViewBindings.findChildViewById(rootView, id);
      if (rowOneText == null) {
        break missingId;
      }

      id = R.id.row_three_text;
      TextView rowThreeText = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all twelve checks passed. The remaining failure is the LinearLayout
      // cast, which throws if the layout root has another type.
      return new TurnoverWriteStepConfirmBinding((LinearLayout) rootView, confirmCheckbox, contentLayout, dateText, infoText, priceText, recyclerView, reportPolicy, reportTable, rowOneText, rowThreeText, statusText, titleText);
    }
    // getResourceName converts the stored numeric ID into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
