/*
 * Wraps an inflated form_field_secondary_row tree and exposes its toggle, two grouping views and
 * six text input fields, each found once at bind time. Both inflate overloads build the tree and
 * pass it to bind. bind looks up every required child by resource ID, fails on the first one
 * absent, and only then builds the instance. Callers then reach the views through the public final
 * fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/** View binding of layout form_field_secondary_row. */
public final class FormFieldSecondaryRowBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a LinearLayout or bind
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSwitch dayModeToggle;

  @NonNull
  public final View multipleDaysEventGroup;

  @NonNull
  public final View singleDayEventGroup;

  @NonNull
  public final TextInputLayout textViewDate;

  @NonNull
  public final TextInputLayout textViewEndDate;

  @NonNull
  public final TextInputLayout textViewStartDate;

  @NonNull
  public final TextInputLayout textViewStartTime;

  @NonNull
  public final TextInputLayout textViewTimeTill;

  /**
   * Private, so every instance comes from bind, which has already confirmed each argument is
   * non-null.
   */
  private FormFieldSecondaryRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialSwitch dayModeToggle, @NonNull View multipleDaysEventGroup, @NonNull View singleDayEventGroup, @NonNull TextInputLayout textViewDate, @NonNull TextInputLayout textViewEndDate, @NonNull TextInputLayout textViewStartDate, @NonNull TextInputLayout textViewStartTime, @NonNull TextInputLayout textViewTimeTill) {
    this.rootView = rootView;
    this.dayModeToggle = dayModeToggle;
    this.multipleDaysEventGroup = multipleDaysEventGroup;
    this.singleDayEventGroup = singleDayEventGroup;
    this.textViewDate = textViewDate;
    this.textViewEndDate = textViewEndDate;
    this.textViewStartDate = textViewStartDate;
    this.textViewStartTime = textViewStartTime;
    this.textViewTimeTill = textViewTimeTill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldSecondaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldSecondaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it; attaching is done by
    // hand below, so a null parent with attachToParent true ends in a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.form_field_secondary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldSecondaryRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the missing resource; lookups run in field order, so if several views are absent,
    // day_mode_toggle is checked first and is the one reported.
    missingId: {
      id = R.id.day_mode_toggle;
      MaterialSwitch dayModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (dayModeToggle == null) {
        break missingId;
      }

      id = R.id.multiple_days_event_group;
      View multipleDaysEventGroup = ViewBindings.findChildViewById(rootView, id);
      if (multipleDaysEventGroup == null) {
        break missingId;
      }

      id = R.id.single_day_event_group;
      View singleDayEventGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleDayEventGroup == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextInputLayout textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_end_date;
      TextInputLayout textViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDate == null) {
        break missingId;
      }

      id = R.id.text_view_start_date;
      TextInputLayout textViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDate == null) {
        break missingId;
      }

      id = R.id.text_view_start_time;
      TextInputLayout textViewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartTime == null) {
        break missingId;
      }

      id = R.id.text_view_time_till;
      TextInputLayout textViewTimeTill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTill == null) {
        break missingId;
      }

      return new FormFieldSecondaryRowBinding((LinearLayout) rootView, dayModeToggle, multipleDaysEventGroup, singleDayEventGroup, textViewDate, textViewEndDate, textViewStartDate, textViewStartTime, textViewTimeTill);
    }
    // For example, if only text_view_time_till is absent, seven lookups pass and the message names
    // text_view_time_till.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
