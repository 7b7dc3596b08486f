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

/** View binding of layout form_field_advanced_settings. */
public final class FormFieldAdvancedSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout textViewCapacity;

  @NonNull
  public final TextInputLayout textViewEventDate;

  @NonNull
  public final TextInputLayout textViewEventTime;

  @NonNull
  public final MaterialSwitch toggleFour;

  @NonNull
  public final MaterialSwitch toggleThree;

  private FormFieldAdvancedSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout textViewCapacity, @NonNull TextInputLayout textViewEventDate, @NonNull TextInputLayout textViewEventTime, @NonNull MaterialSwitch toggleFour, @NonNull MaterialSwitch toggleThree) {
    this.rootView = rootView;
    this.textViewCapacity = textViewCapacity;
    this.textViewEventDate = textViewEventDate;
    this.textViewEventTime = textViewEventTime;
    this.toggleFour = toggleFour;
    this.toggleThree = toggleThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFieldAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_field_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldAdvancedSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_capacity;
      TextInputLayout textViewCapacity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.text_view_event_date;
      TextInputLayout textViewEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventDate == null) {
        break missingId;
      }

      id = R.id.text_view_event_time;
      TextInputLayout textViewEventTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventTime == null) {
        break missingId;
      }

      id = R.id.toggle_four;
      MaterialSwitch toggleFour = ViewBindings.findChildViewById(rootView, id);
      if (toggleFour == null) {
        break missingId;
      }

      id = R.id.toggle_three;
      MaterialSwitch toggleThree = ViewBindings.findChildViewById(rootView, id);
      if (toggleThree == null) {
        break missingId;
      }

      return new FormFieldAdvancedSettingsBinding((LinearLayout) rootView, textViewCapacity, textViewEventDate, textViewEventTime, toggleFour, toggleThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
