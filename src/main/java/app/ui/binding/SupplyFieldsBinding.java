/*
 * Binds the supply_fields layout: a LinearLayout root with seven TextInputLayout children, two
 * pairs of date and time fields and three tag fields. There is no inflate here, so callers pass an
 * already inflated root to bind. bind finds each child by id and returns a binding holding all
 * seven, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.google.android.material.textfield.TextInputLayout;

/** View binding for supply_fields.xml: the supply form's period (from and till) and its three tags. */
public final class SupplyFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout textViewDateFrom;

  @NonNull
  public final TextInputLayout timeFrom;

  @NonNull
  public final TextInputLayout textViewDateTill;

  @NonNull
  public final TextInputLayout timeTill;

  @NonNull
  public final TextInputLayout editTextTag1;

  @NonNull
  public final TextInputLayout editTextTag2;

  @NonNull
  public final TextInputLayout editTextTag3;

  private SupplyFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout textViewDateFrom, @NonNull TextInputLayout timeFrom, @NonNull TextInputLayout textViewDateTill, @NonNull TextInputLayout timeTill, @NonNull TextInputLayout editTextTag1, @NonNull TextInputLayout editTextTag2, @NonNull TextInputLayout editTextTag3) {
    this.rootView = rootView;
    this.textViewDateFrom = textViewDateFrom;
    this.timeFrom = timeFrom;
    this.textViewDateTill = textViewDateTill;
    this.timeTill = timeTill;
    this.editTextTag1 = editTextTag1;
    this.editTextTag2 = editTextTag2;
    this.editTextTag3 = editTextTag3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyFieldsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.text_view_date_from;
      // Each lookup searches the views under rootView. Lookups run in field order, so when several
      // views are missing only the first is reported.
      TextInputLayout textViewDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateFrom == null) {
        break missingId;
      }

      id = R.id.time_from;
      TextInputLayout timeFrom = ViewBindings.findChildViewById(rootView, id);
      if (timeFrom == null) {
        break missingId;
      }

      id = R.id.text_view_date_till;
      TextInputLayout textViewDateTill = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTill == null) {
        break missingId;
      }

      id = R.id.time_till;
      TextInputLayout timeTill = ViewBindings.findChildViewById(rootView, id);
      if (timeTill == null) {
        break missingId;
      }

      id = R.id.edit_text_tag1;
      TextInputLayout editTextTag1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag1 == null) {
        break missingId;
      }

      id = R.id.edit_text_tag2;
      TextInputLayout editTextTag2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag2 == null) {
        break missingId;
      }

      id = R.id.edit_text_tag3;
      TextInputLayout editTextTag3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTag3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must also be a LinearLayout, or
      // the cast throws ClassCastException.
      return new SupplyFieldsBinding((LinearLayout) rootView, textViewDateFrom, timeFrom, textViewDateTill, timeTill, editTextTag1, editTextTag2, editTextTag3);
    }
    // Reached only by a break. getResourceName gives the full resource name of the failed id, for
    // time_from a name ending in "id/time_from", and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
