/*
 * Binds the three_radio layout: a ConstraintLayout root with a title text and a RadioGroup
 * offering three RadioButtons. inflate builds the views and delegates to bind. bind checks the
 * first and second buttons, the group, the third button and the title in that order, and throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton firstButton;

  @NonNull
  public final RadioButton secondButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton thirdButton;

  @NonNull
  public final TextView titleText;

  private ThreeRadioBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton firstButton,
      @NonNull RadioButton secondButton, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton thirdButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.radioGroup = radioGroup;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot stays false. The addView below attaches
    // the view on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.three_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start at the root, not at radioGroup, so each button is found by its ID anywhere
      // beneath the root. The first two use first_option and second_option.
      id = R.id.first_option;
      RadioButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_option;
      RadioButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The third button is looked up after the group, so when both radio_group and third_button
      // are missing, the message names radio_group.
      id = R.id.third_button;
      RadioButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.radioTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all five lookups succeed.
      return new ThreeRadioBinding((ConstraintLayout) rootView, firstButton, secondButton,
          radioGroup, thirdButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
