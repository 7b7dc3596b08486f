/*
 * Binds the booking_fragment_create_booking layout: a plain coordinator view, an included app bar
 * header, and the multi-step form view. Either inflate call creates the tree and passes its root
 * to bind. bind resolves coordinator_layout, then header (wrapped by MaterialAppBarBinding.bind),
 * then pager, and fails on the first id not found. The failure is a NullPointerException that
 * carries that id's resource name.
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
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2;

/** View binding of layout booking_fragment_create_booking. */
public final class BookingFragmentCreateBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View coordinatorLayout;

  @NonNull
  public final MaterialAppBarBinding header;

  /**
   * Looked up by R.id.pager rather than an id matching the field name, and cast to
   * MultiStepFormLayoutV2 on assignment.
   */
  @NonNull
  public final MultiStepFormLayoutV2 turnoverForm;

  private BookingFragmentCreateBookingBinding(@NonNull LinearLayout rootView, @NonNull View coordinatorLayout, @NonNull MaterialAppBarBinding header, @NonNull MultiStepFormLayoutV2 turnoverForm) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.turnoverForm = turnoverForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params, then attaches only when asked. A null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.booking_fragment_create_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either continues or breaks out with id holding the failed id, so only the first
    // missing view of the three is reported.
    missingId: {
      id = R.id.coordinator_layout;
      View coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header's own required views are checked here, so a gap inside the included bar is
      // reported before pager is looked up.
      MaterialAppBarBinding header = MaterialAppBarBinding.bind(headerView);

      id = R.id.pager;
      MultiStepFormLayoutV2 turnoverForm = ViewBindings.findChildViewById(rootView, id);
      if (turnoverForm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BookingFragmentCreateBookingBinding((LinearLayout) rootView, coordinatorLayout, header, turnoverForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
