/*
 * Binds the turnover reporting layout. bind resolves a MultiStepFormLayout and the view with ID
 * header. The header's own children are then resolved by MaterialAppBarBinding.bind and kept as a
 * nested binding, so the header is reached through that object rather than as a plain view. The
 * first absent ID ends binding with a NullPointerException naming it.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.MaterialAppBarBinding;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.form.MultiStepFormLayout;

/** View binding of layout turnover_fragment_reporting. */
public final class TurnoverFragmentReportingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStepFormLayout formLayout;

  @NonNull
  public final MaterialAppBarBinding header;

  private TurnoverFragmentReportingBinding(@NonNull LinearLayout rootView, @NonNull MultiStepFormLayout formLayout, @NonNull MaterialAppBarBinding header) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverFragmentReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverFragmentReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the inflater size the root from the parent's layout params.
    // The manual addView then runs only when asked, and a null parent with attachToParent true
    // fails there before bind is reached.
    View root = inflater.inflate(R.layout.turnover_fragment_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverFragmentReportingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.form_layout;
      // The local's type fixes the inferred generic. A form_layout view of another class throws
      // ClassCastException here instead of breaking to the missing-ID message.
      MultiStepFormLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Only the null check above can reach the missing-ID message below. Anything thrown while
      // the nested binding resolves the header's children comes straight out of this call.
      MaterialAppBarBinding header = MaterialAppBarBinding.bind(headerView);

      // The LinearLayout cast comes last, so a wrong root type is reported only after both
      // children were found.
      return new TurnoverFragmentReportingBinding((LinearLayout) rootView, formLayout, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
